/*
 * Binds group mail chat messages into rows that show each message on the left or the right,
 * depending on who sent it. convert compares the message's sender id with the stored USER_ID. It
 * hides every optional view, then shows the views that the messageType needs: a text bubble, an
 * image, a notice line or nothing. It also wires copy-on-long-press for text and profile
 * navigation for the avatar and nickname. onItemClick uses the same left/right test to open a full
 * preview of image messages. A private helper can show a paste popup that inserts clipboard text
 * into the EditText passed to the constructor.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.List;

public class EmailGroupDetailAdapter extends BaseAppAdapter<SuperBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImageLeft)
    HttpImageView ivImageLeft;
    @Bind(R.id.tvTimeLeft)
    TextView tvTimeLeft;
    @Bind(R.id.ivLeft)
    HttpImageView ivLeft;
    @Bind(R.id.tvContentLeft)
    TextView tvContentLeft;
    @Bind(R.id.llLeft)
    LinearLayout llLeft;
    @Bind(R.id.tvTimeRight)
    TextView tvTimeRight;
    @Bind(R.id.tvContentRight)
    TextView tvContentRight;
    @Bind(R.id.ivImageRight)
    HttpImageView ivImageRight;
    @Bind(R.id.llRight)
    LinearLayout llRight;
    @Bind(R.id.ivGiftLeft)
    HttpImageView ivGiftLeft;
    @Bind(R.id.ivGiftRight)
    HttpImageView ivGiftRight;
    @Bind(R.id.ivRight)
    HttpImageView ivRight;
    @Bind(R.id.viewBottom)
    View viewBottom;
    @Bind(R.id.tvjiaru)
    TextView tvjiaru;
    @Bind(R.id.tvfabu)
    TextView tvfabu;
    @Bind(R.id.tvsongliwu)
    TextView tvsongliwu;
    @Bind(R.id.tvTimeCenter)
    TextView tvTimeCenter;
    @Bind(R.id.llRightBg)
    LinearLayout llRightBg;
    @Bind(R.id.llleftBg)
    LinearLayout llleftBg;
    /**
     * Kept as a field so the paste button's click handler can dismiss the popup that created it.
     */
    private PopupWindow popupWindow;
    private EditText editText;

    /**
     * data may be null and is passed straight to the base adapter together with the row layout.
     * editText is kept as the target for pasted clipboard text.
     */
    public EmailGroupDetailAdapter(@Nullable List data, EditText editText) {
        super(R.layout.item_lv_email_group_detail, data);
        this.editText = editText;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, final SuperBean item) {
        final SuperBean bean = item;
        // Registers a long click on the left content view with the holder, next to the direct
        // listeners set on the bound fields below.
        helper.addOnLongClickListener(R.id.tvContentLeft);
        setOnItemClickListener(this);
        // Long-pressing a text bubble copies the message content to the system clipboard and shows
        // a toast with the copied text. Returning false reports the long click as not consumed.
        tvContentRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(bean.getMessageContent());
                mDataManager.showToast("复制成功:" + bean.getMessageContent());
                return false;
            }
        });
        tvContentLeft.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(bean.getMessageContent());
                mDataManager.showToast("复制成功:" + bean.getMessageContent());
                return false;
            }
        });
        // The avatar and nickname on both sides open the sender's profile, using the sender id of
        // the message bound in this call.
        ivImageLeft.setOnClickListener(v -> {
            appUtils.gotoUserDetail(mContext, item.getMessageHyid());
        });
        tvTimeLeft.setOnClickListener(v -> {
            appUtils.gotoUserDetail(mContext, item.getMessageHyid());
        });
        ivImageRight.setOnClickListener(v -> {
            appUtils.gotoUserDetail(mContext, item.getMessageHyid());
        });
        tvTimeRight.setOnClickListener(v -> {
            appUtils.gotoUserDetail(mContext, item.getMessageHyid());
        });
        // A message counts as someone else's only when its sender id is non-blank and differs from
        // the stored USER_ID. A blank id therefore renders on the right, like the user's own
        // messages.
        if (!ZStringUtil.isBlank(item.getMessageHyid()) && !item.getMessageHyid().equals(mDataManager.readTempData("USER_ID"))) {
            // Every optional view on this side is hidden first, so a reused row does not keep
            // visibility from a different message type. The switch below then turns on only what
            // this type needs.
            mDataManager.setViewVisibility(llRight, false);
            mDataManager.setViewVisibility(llLeft, false);
            mDataManager.setViewVisibility(tvfabu, false);
            mDataManager.setViewVisibility(tvjiaru, false);
            mDataManager.setViewVisibility(tvsongliwu, false);
            mDataManager.setViewVisibility(ivLeft, false);
            ivImageLeft.loadRoundImage(item.getMessageImg());
            mDataManager.setValueToView(tvTimeLeft, item.getMessageNickname());
            // The switch is on a String, so messageType must not be null, or Java throws
            // NullPointerException. Types not listed here fall through with all content hidden and
            // only the avatar and nickname filled.
            switch (item.messageType) {
                // Type "0" is a text bubble with the white rounded background. The gift image ends
                // up hidden.
                case "0":
                    llleftBg.setBackgroundResource(R.drawable.bg_round_white_4);
                    mDataManager.setViewVisibility(llLeft, true);
                    mDataManager.setViewVisibility(tvContentLeft, true);
                    mDataManager.setViewVisibility(ivGiftLeft, true);
                    mDataManager.setValueToView(tvContentLeft, item.getMessageContent());
                    mDataManager.setViewVisibility(ivGiftLeft, false);
                    mDataManager.setViewVisibility(tvjiaru, false);
                    break;
                // Types "1" and "3" drop the bubble background and show the content as a line in
                // tvjiaru instead of a bubble.
                case "1":
                    llleftBg.setBackgroundResource(0);
                    mDataManager.setValueToView(tvjiaru, item.getMessageContent());
                    mDataManager.setViewVisibility(tvjiaru, true);
                    break;
                case "3":
                    llleftBg.setBackgroundResource(0);
                    mDataManager.setValueToView(tvjiaru, item.getMessageContent());
                    mDataManager.setViewVisibility(tvjiaru, true);
                    break;
                // Type "4" treats the content as an image address, loads it into ivLeft and hides
                // the text.
                case "4":
                    llleftBg.setBackgroundResource(0);
                    mDataManager.setViewVisibility(llLeft, true);
                    mDataManager.setViewVisibility(tvContentLeft, false);
                    mDataManager.setViewVisibility(ivGiftLeft, false);
                    mDataManager.setViewVisibility(ivLeft, true);
                    ivLeft.loadHeaderImage(item.getMessageContent());
                    mDataManager.setViewVisibility(tvjiaru, false);
                    break;
                // Type "5" shows neither bubble nor notice, so only the avatar and nickname
                // remain.
                case "5":
                    llleftBg.setBackgroundResource(0);
                    mDataManager.setViewVisibility(llLeft, false);
                    mDataManager.setViewVisibility(llRight, false);
                    mDataManager.setViewVisibility(tvjiaru, false);
                    break;
            }
        } else {
            // This is the right-hand mirror of the branch above and uses the blue rounded bubble
            // for text. Keep the two switches in step when adding a type.
            mDataManager.setViewVisibility(llLeft, false);
            mDataManager.setViewVisibility(llRight, false);
            mDataManager.setViewVisibility(tvfabu, false);
            mDataManager.setViewVisibility(tvjiaru, false);
            mDataManager.setViewVisibility(tvsongliwu, false);
            mDataManager.setViewVisibility(ivRight, false);
            ivImageRight.loadRoundImage(item.getMessageImg());//User头像
            mDataManager.setValueToView(tvTimeRight, item.getMessageNickname());
            switch (item.messageType) {
                case "0":
                    llRightBg.setBackgroundResource(R.drawable.bg_round_blue_4);
                    mDataManager.setViewVisibility(tvContentRight, true);
                    mDataManager.setViewVisibility(ivGiftRight, true);
                    mDataManager.setViewVisibility(llRight, true);
                    mDataManager.setValueToView(tvContentRight, item.getMessageContent());
                    mDataManager.setViewVisibility(ivGiftRight, false);
                    mDataManager.setViewVisibility(tvjiaru, false);
                    break;
                case "1":
                    llRightBg.setBackgroundResource(0);
                    mDataManager.setValueToView(tvjiaru, item.getMessageContent());
                    mDataManager.setViewVisibility(tvjiaru, true);
                    break;
                case "3":
                    llRightBg.setBackgroundResource(0);
                    mDataManager.setValueToView(tvjiaru, item.getMessageContent());
                    mDataManager.setViewVisibility(tvjiaru, true);
                    break;
                case "4":
                    llRightBg.setBackgroundResource(0);
                    mDataManager.setViewVisibility(llRight, true);
                    mDataManager.setViewVisibility(tvContentRight, false);
                    mDataManager.setViewVisibility(ivGiftRight, false);
                    mDataManager.setViewVisibility(ivRight, true);
                    ivRight.loadHeaderImage(item.getMessageContent());
                    mDataManager.setViewVisibility(tvjiaru, false);
                    break;
                case "5":
                    llRightBg.setBackgroundResource(0);
                    mDataManager.setViewVisibility(llLeft, false);
                    mDataManager.setViewVisibility(llRight, false);
                    mDataManager.setViewVisibility(tvjiaru, false);
                    break;
            }
        }


        // The bottom spacer is shown only on the last row. For example, with 5 items only adapter
        // position 4 shows viewBottom.
        if (helper.getAdapterPosition() == mDataList.size() - 1) {
            mDataManager.setViewVisibility(viewBottom, true);
        } else {
            mDataManager.setViewVisibility(viewBottom, false);
        }
        // The message time is compared as a raw string. Exactly "631123200000" hides the centre
        // time label, and any other value is shown after conversion by TimeUtils.millis2String2.
        if (TextUtils.equals("631123200000", item.getMessageTime())) {
            mDataManager.setViewVisibility(tvTimeCenter, false);
        } else {
            mDataManager.setViewVisibility(tvTimeCenter, true);
            mDataManager.setValueToView(tvTimeCenter, TimeUtils.millis2String2(item.getMessageTime()));
        }
    }


    /**
     * Only type "4" (image) rows react to a click. They open a single-image preview of the content
     * address, anchored on the clicked row's ivLeft or ivRight, chosen by the same sender test as
     * convert. messageType must be non-null here too.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SuperBean item = getItem(position);
        if (!ZStringUtil.isBlank(item.getMessageHyid()) && !item.getMessageHyid().equals(mDataManager.readTempData("USER_ID"))) {
            if (item.messageType.equals("4")) {
                mDataManager.showImagePreviewSingle(mContext, item.getMessageContent(), view.findViewById(R.id.ivLeft));
            }
        } else {
            if (item.messageType.equals("4")) {
                mDataManager.showImagePreviewSingle(mContext, item.getMessageContent(), view.findViewById(R.id.ivRight));
            }
        }
    }

    /**
     * Builds a wrap-content popup holding one "粘贴" text button with 10 px padding and shows it at
     * x, y in window coordinates relative to view. Tapping the button pastes the clipboard text
     * into mEditTextContent.
     */
    private void ShowPopWindow(int x, int y, EditText mEditTextContent, View view) {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(mContext);
        textView.setText("粘贴");
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        textView.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.bg_border_black_50));
        int left = 10;
        int right = 10;
        int top = 10;
        int bottom = 10;
        textView.setPadding(left, right, top, bottom);

        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clip = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The cursor position is read before pasting. Nothing happens and the popup stays
                // open when the clipboard is missing or empty.
                int index = mEditTextContent.getSelectionStart();
                if (clip != null && !TextUtils.isEmpty(clip.getText())) {
                    String text = clip.getText().toString();
                    Editable edit = mEditTextContent.getEditableText();
                    // Text is inserted at the cursor when the cursor lies inside the text, and
                    // appended otherwise. For example, with "abc" and the cursor at 1, "X" gives
                    // "aXbc". With the cursor at 3 or at -1, it gives "abcX".
                    if (index >= 0 && index < edit.length()) {
                        edit.insert(index, text);
                    } else {
                        edit.append(text);
                    }
                    // The cursor is moved to the end of the whole text, not to the end of the
                    // pasted part, and then the popup closes.
                    mEditTextContent.setSelection(mEditTextContent.getText().length());
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setContentView(textView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null transparent background, let a
        // tap outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    }
}
