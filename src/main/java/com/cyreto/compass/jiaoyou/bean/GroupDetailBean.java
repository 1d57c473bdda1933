/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.cyreto.compass.jiaoyou.bean;

public class GroupDetailBean {
}
