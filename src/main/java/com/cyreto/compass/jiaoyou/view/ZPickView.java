/*
 * A LinearLayout row that inflates view_zpick into itself and shows a label and a value. Both can
 * be set from the ZPickName, ZPickValue and ZPickHint XML attributes. The value text can later be
 * replaced through setValue(), and getValue() returns whatever was last stored.
 */
package com.cyreto.compass.jiaoyou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

public class ZPickView extends LinearLayout{
    private Context context;
    private DataManager mDataManager;
    private TextView tvName,tvValue;
    private LinearLayout llValue;
    private String value;
    /**
     * This constructor inflates no layout and looks up no child views. Only the two AttributeSet
     * constructors call initSetting().
     */
    public ZPickView(Context context) {
        super(context);
        this.context=context;
    }

    public ZPickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initSetting(context,attrs);
    }
    public ZPickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initSetting(context,attrs);
    }

    private void initSetting(Context context, AttributeSet attrs) {
        mDataManager = DataManager.getInstance(context);
        View view=inflate(context, R.layout.view_zpick,this);
        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.ZPickView);
        String name=a.getString(R.styleable.ZPickView_ZPickName);
        // An XML value is displayed and is also returned by getValue().
        value=a.getString(R.styleable.ZPickView_ZPickValue);
        String hint=a.getString(R.styleable.ZPickView_ZPickHint);
        // The TypedArray is recycled once all three attributes are read, before the child views
        // are configured.
        a.recycle();

        tvName=(TextView) ViewHolder.init(view,R.id.tvName);
        tvValue=(TextView) ViewHolder.init(view,R.id.tvValue);
        llValue=(LinearLayout)ViewHolder.init(view,R.id.llValue);

        // Blank attributes are skipped, so the layout's own text and hint stay in place.
        if(!ZStringUtil.isBlank(name))
            tvName.setText(name);
        if(!ZStringUtil.isBlank(value))
            tvValue.setText(value);
        if(!ZStringUtil.isBlank(hint))
            tvValue.setHint(hint);
    }

    public void setValue(String value) {
        // A blank argument is ignored, so setValue("") keeps the previous value and its text
        // rather than clearing them.
        if(ZStringUtil.isBlank(value)){
            return;
        }
        this.value = value;
        tvValue.setText(value);
    }

    public String getValue() {
        // Returns null when no ZPickValue attribute was given and setValue() has not stored a
        // non-blank value.
        return value;
    }
}
