/*
 * Single-line input for ID document numbers that shows a clear icon while focused and non-empty,
 * and cleans every edit in onTextChanged. Each edit has emoji removed, is cut to the current
 * type's maximum length, and is stripped of characters the type does not allow. After cleaning,
 * the final text goes to the optional listener. setDocumentType sets both the allowed-character
 * rule and the length limit, so a type must be set before any text arrives; the constructor sets
 * ID_CARD. Many steps call setText, which runs onTextChanged again on the replaced text, so
 * cleaning repeats until nothing changes.
 */
package com.ralnedor.pms.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.ralnedor.pms.R;
import com.ralnedor.pms.enums.CertificateType;
import com.ralnedor.pms.utils.ColorUtil;
import com.ralnedor.pms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 证件名称编辑框
 */

public class DocumentEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;
    private OnTextUpdatedListener textListener;
    private int maxLength = 0;
    /**
     * Mirrors the view's focus so that typing shows the clear icon only while the field is
     * focused.
     */
    private boolean focused;
    /**
     * Used for every non-ID_CARD type. It keeps only letters, digits, dot and hyphen.
     */
    private String invalidCharPattern = "[^a-zA-Z0-9.-]";
    /**
     * Used for ID_CARD. It keeps only digits and the check letter x or X.
     */
    private String idCardCharPattern = "[^0-9xX]";
    private CertificateType documentType;

    public interface OnTextUpdatedListener {
        void onTextUpdated(String text);
    }

    public DocumentEditText(Context context) {
        this(context, null);
    }

    public DocumentEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DocumentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NameEditText);
        String hint = a.getString(R.styleable.NameEditText_hint);
        setHint(StringUtil.isEmpty(hint) ? getContext().getString(R.string.please_fill_in) : hint);
        setTextColor(a.getColor(R.styleable.NameEditText_textColor, Color.BLACK));
        setHintTextColor(a.getColor(R.styleable.NameEditText_hintColor, ColorUtil.getColor(R.color.textColorHint)));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.NameEditText_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        setSingleLine(true);
        setDocumentType(CertificateType.ID_CARD);
        initView();
    }

    private void initView() {
        // A right drawable set in the layout is reused as the clear icon. Otherwise a built-in
        // drawable is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.coles_tx);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the icon needs fixed 40x40
        // pixel bounds or it would not show.
        clearIcon.setBounds(0, 0, 40, 40);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setTextListener(OnTextUpdatedListener textListener) {
        this.textListener = textListener;
    }

    /**
     * Returns a new list each call, in this fixed order, of the types setDocumentType gives a
     * length limit to.
     */
    public List<CertificateType> getDocumentTypes() {
        List<CertificateType> types = new ArrayList<>();
        types.add(CertificateType.ID_CARD);
        types.add(CertificateType.PASSPORT);
        types.add(CertificateType.HONGKONG_AND_MACAO_PASS);
        types.add(CertificateType.TAIWAN_COMPATRIOT_CARD);
        return types;

    }

    public List<CertificateType> getIDCardDocumentTypes() {
        List<CertificateType> types = new ArrayList<>();
        types.add(CertificateType.ID_CARD);
        return types;

    }

    public String getType() {
        return documentType.getCode();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence inputText, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(inputText.length() > 0);
        }
        // Bounds of the newly inserted span. A pure deletion has count 0 and returns right after
        // the icon update.
        int end = start + count;

        CharSequence input = inputText.subSequence(start, end);
        if (count == 0) return;
        //过滤表情符号
        if (StringUtil.isEmojiCharacter(input)) {
            //消除字符串中的表情符号
            setText(StringUtil.removeEmoji(inputText));
            //提示对用户过滤操作。主要是横向抖动动画。
            startShakeAnimation();
            setSelection(start);
        }
        // Only the inserted span is shortened, by the overflow. For example, with an 18-character
        // limit, 17 existing characters and a 3-character paste at start 17, the text is 20 long.
        // The overflow is 2, so 1 pasted character is kept and the result has 18 characters.
        if (inputText.length() > maxLength) {
            try {
                //截取最大字符长度
                String truncated = inputText.subSequence(0, start).toString()
                        + input.subSequence(0, input.length() - (inputText.length() - maxLength)).toString()
                        + inputText.subSequence(end, inputText.length()).toString();

                setText(truncated);
            } catch (Exception e) {
            }
            startShakeAnimation();
            setSelection(start);
        }

        //统一匹配不同证件的编辑框内容
        filterInput(getText().toString());
        if (textListener != null) {
            textListener.onTextUpdated(getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (getCompoundDrawables()[2] != null) {
                    // The hit zone is the strip between the inner padding edge and the start of
                    // the right drawable area. Clearing the text still passes the event to the
                    // superclass.
                    boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                    if (touchable) {
                        setText("");
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are carried over as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setDocumentType(CertificateType type) {
        // Changing the type does not re-filter existing text; the new rule and limit apply from
        // the next edit.
        documentType = type;
        switch (type) {
            case ID_CARD:
                maxLength = 18;
                break;
            case PASSPORT:
                maxLength = 100;
                break;
            case HONGKONG_AND_MACAO_PASS:
                maxLength = 100;
                break;
            case TAIWAN_COMPATRIOT_CARD:
                maxLength = 100;
                break;
        }
    }


    public String filterInput(String input) {

        String pattern = invalidCharPattern;
        switch (documentType) {
            case ID_CARD:
                pattern = idCardCharPattern;

                break;
        }


        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);

        // For example, with ID_CARD, "11010x 19" becomes "11010x19".
        String result = m.replaceAll("").trim();

        // setText is called only when something was removed. The re-entered onTextChanged then
        // finds nothing to remove, which ends the repeat.
        if (!input.equals(result)) {
            setText(result);
            setSelection(result.length());
        }

        return result;
    }

    public void startShakeAnimation() {
        setAnimation(createShakeAnimation(5));
    }

    /**
     * create shake animation
     *
     * @param counts 1秒钟内抖动多少次
     */
    public static Animation createShakeAnimation(int counts) {
        // CycleInterpolator swings the 10-pixel horizontal offset back and forth counts times
        // across the 1000 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
