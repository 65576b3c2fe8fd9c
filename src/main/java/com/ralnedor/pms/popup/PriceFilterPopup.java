/*
 * Builds a drop-down filter with six room-count tabs and a minimum/maximum pair of digit-only
 * fields. The constructor wires every view and listener, and show() must then be called to display
 * it. The tab handlers keep the current tab in selectedType. On confirm, the field texts are
 * normalised to digit strings with defaults for empty fields and passed to
 * PriceSelectListener.onConfirm. When screenShow is "3", a single confirm button replaces the
 * reset/confirm bar. That button also checks that the minimum is not above the maximum and reports
 * type 7. Input filters limit each field to seven digits and keep a typed minimum below the
 * current maximum.
 */
package com.ralnedor.pms.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.api.AppConfig;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceFilterPopup extends PopupWindow {
    private View contentView;
    private final TextView allTab; // 不限
    private final TextView oneRoomTab; // 1居
    private final TextView twoRoomTab; // 2居
    private final TextView threeRoomTab; // 3居
    private final TextView fourRoomTab; // 4居
    private final TextView fiveRoomTab; // 5居
    private final TextView resetButton; // 重置
    private final TextView confirmButton; // 确定

    private int selectedType; // 1: 1居, 2: 2居, 3: 3居, 4: 4居, 5: 5居, 6: 不限
    private LinearLayout priceLayout;
    private EditText minPriceInput;
    private EditText maxPriceInput;
    /**
     * Hold the digit strings from the last confirm. An empty field becomes "100000000" for the
     * maximum and "0" for the minimum.
     */
    private String maxPrice;
    private String minPrice;

    /**
     * screenShow and listener must be non-null. screenShow is compared with equals, and listener
     * is called without a null check in the confirm handlers and after the dismiss fade.
     */
    @SuppressLint("ResourceAsColor")
    public PriceFilterPopup(Context context, View dim, String screenShow, PriceSelectListener listener) {
        new ArrayList<>();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        // The overlay fade starts here, when the popup is built, not when show() is called.
        if (dim != null) {
            dim.setBackgroundColor(Color.BLACK);
            dim.setAlpha(0f);
            dim.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(dim, "alpha", 0f, 0.5f).setDuration(350).start();
        }

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_jiage, null);
        setContentView(contentView);

        allTab = contentView.findViewById(R.id.tv_quanbu);
        oneRoomTab = contentView.findViewById(R.id.tv_yiju);
        twoRoomTab = contentView.findViewById(R.id.tv_erju);
        threeRoomTab = contentView.findViewById(R.id.tv_sanju);
        fourRoomTab = contentView.findViewById(R.id.tv_siju);
        fiveRoomTab = contentView.findViewById(R.id.tv_wuju);
        resetButton = contentView.findViewById(R.id.tv_hp_reset);
        confirmButton = contentView.findViewById(R.id.tv_hp_screen);
        LinearLayout bottomBar = contentView.findViewById(R.id.ll_hz_zz);
        TextView singleConfirmButton = contentView.findViewById(R.id.tv_ok);
        priceLayout = contentView.findViewById(R.id.shaixuan_jiage_layout);
        TextView shaixuan = priceLayout.findViewById(R.id.shaixuan_jiage_title);
        minPriceInput = priceLayout.findViewById(R.id.shaixuan_jiage_et_low);
        maxPriceInput = priceLayout.findViewById(R.id.shaixuan_jiage_et_high);
        // Only the exact string "3" switches to the single-button layout. Any other value shows
        // the reset/confirm bar.
        if (screenShow.equals("3")) {
            bottomBar.setVisibility(View.GONE);
            singleConfirmButton.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            singleConfirmButton.setVisibility(View.GONE);
        }
        // Tab 6, the unlimited tab, is the starting choice and the value reset returns to.
        selectedType = 6;
        highlightRoomTab(selectedType);

        // Single-button confirm. It ignores selectedType and always reports type 7.
        singleConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String maxText = maxPriceInput.getText().toString();
                // An empty maximum becomes 100000000. For example, an empty maximum with a minimum
                // of 2000 reports "2000" and "100000000".
                if (TextUtils.isEmpty(maxText)) {
                    maxPrice = "100000000";
                } else {
                    maxPrice = formatPrice(maxText);
                }
                String minText = minPriceInput.getText().toString();
                if (TextUtils.isEmpty(minText)) {
                    minPrice = "0";
                } else {
                    minPrice = formatPrice(minText);
                }
                // Seven digits stay below 10^7 and the default is 10^8, so both values fit in an
                // int.
                int maxValue = Integer.parseInt(maxPrice);
                int minValue = Integer.parseInt(minPrice);
                // Equal values pass. Only a minimum strictly above the maximum shows the toast and
                // keeps the popup open.
                if (minValue > maxValue) {
                    ToastUtil.showToast("开始天数不能大于结束天数");
                } else {
                    listener.onConfirm(minPrice, maxPrice, 7); // 自定义选择类型为7
                    dismiss();
                }
            }
        });
        // Each tab handler only stores its type and repaints the tabs. Nothing is sent until a
        // confirm button is pressed.
        allTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                selectedType = 6;
                highlightRoomTab(selectedType);
            }
        });
        oneRoomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 1;
                highlightRoomTab(selectedType);
            }
        });

        twoRoomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 2;
                highlightRoomTab(selectedType);
            }
        });

        threeRoomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 3;
                highlightRoomTab(selectedType);
            }
        });

        fourRoomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 4;
                highlightRoomTab(selectedType);
            }
        });

        fiveRoomTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 5;
                highlightRoomTab(selectedType);
            }
        });

        // Clears both fields and selects the unlimited tab. The popup stays open, the listener is
        // not called, and minPrice and maxPrice keep their old values.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 6;
                highlightRoomTab(selectedType);
                minPriceInput.setText("");
                maxPriceInput.setText("");
            }
        });

        // Bar confirm. It reports the current tab type, 1 to 6, and does not compare the minimum
        // with the maximum.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String maxText = maxPriceInput.getText().toString();
                if (TextUtils.isEmpty(maxText)) {
                    maxPrice = "100000000";
                } else {
                    maxPrice = formatPrice(maxText);
                }
                String minText = minPriceInput.getText().toString();
                if (TextUtils.isEmpty(minText)) {
                    minPrice = "0";
                } else {
                    minPrice = formatPrice(minText);
                }
                listener.onConfirm(minPrice, maxPrice, selectedType);
                dismiss();
            }
        });

        contentView.setMinimumWidth(AppConfig.screenWidth);
        // Sets outside touch again through the chainable wrapper. This has the same effect as the
        // earlier setOutsideTouchable(true).
        setOutsideCancelable(true);

        // The dismiss handling exists only when an overlay is given. Without one,
        // listener.onDismiss is never called.
        if (dim != null) {
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Hands the maximum field to Utils.closeInputMethodManager before the fade
                    // starts.
                    Utils.closeInputMethodManager(maxPriceInput);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(dim, "alpha", 0.5f, 0f);
                    animator.setDuration(250);
                    animator.start();
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dim.setVisibility(View.GONE);
                            listener.onDismiss();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            });
        }

        // Both fields accept only these ten characters from the key listener. The filters below
        // add the length and range rules.
        minPriceInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        maxPriceInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        // Minimum: up to 7 digits and must stay below the entered maximum
        InputFilter minPriceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // end == 0 means nothing is inserted, as in a deletion, and returning null keeps
                // the change as is.
                if (end == 0) {
                    return null;
                }
                // A single space, dot, minus or newline is dropped at once.
                if (!source.equals(" ") && !source.equals(".") && !source.equals("-") && !source.toString().contentEquals("\n")) {
                    // The candidate is the current text with the new input put in place of the
                    // replaced range. With a maximum of 500, "49" + "9" gives 499 and is
                    // accepted, while "50" + "0" gives 500 and
                    // is dropped because the minimum must be strictly lower. An empty maximum
                    // allows any digit-only value up to seven digits.
                    String resultingText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                    if (resultingText.length() <= 7 && TextUtils.isDigitsOnly(resultingText)) {
                        int priceValue = Integer.parseInt(resultingText);
                        // The value is checked only against the maximum as it is now. A maximum
                        // lowered afterwards can leave the minimum at or above it, and only the
                        // single-button confirm catches that.
                        if (TextUtils.isEmpty(maxPriceInput.getText()) || priceValue < Integer.parseInt(maxPriceInput.getText().toString())) {
                            return source;
                        }
                    }
                }
                // Returning "" drops the inserted text, so the field keeps its previous content.
                return "";
            }
        };

        // Maximum: up to 7 digits
        InputFilter maxPriceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions pass unchanged, as in the minimum filter.
                if (end == 0) {
                    return null;
                }
                if (!source.equals(" ") && !source.equals(".") && !source.equals("-") && !source.toString().contentEquals("\n")) {
                    String resultingText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                    // Length is the only limit. For example, "123456" plus "7" gives seven digits
                    // and is kept, while "1234567" plus "8" is dropped.
                    if (resultingText.length() <= 7 && TextUtils.isDigitsOnly(resultingText)) {
                        return source;
                    }
                }
                return "";
            }
        };

        // setFilters replaces the whole filter array of each field, so these are the only input
        // filters on them.
        minPriceInput.setFilters(new InputFilter[]{minPriceFilter});
        maxPriceInput.setFilters(new InputFilter[]{maxPriceFilter});
    }

    /**
     * Removes every non-digit character. For example, "1,200 " becomes "1200". If no digits remain
     * the result is "", which Integer.parseInt would reject; the filters above keep the fields
     * digit-only.
     */
    public String formatPrice(String price) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(price);
        price = matcher.replaceAll("").trim();
        return price;
    }

    /**
     * Stores the type and paints the matching tab with white text on the green background, and
     * every other tab with black text on the unlimited background. A value outside 1 to 6, such as
     * 7, leaves all tabs as they were.
     */
    private void highlightRoomTab(int type) {
        selectedType = type;
        switch (type) {
            case 1:
                oneRoomTab.setTextColor(Color.WHITE);
                twoRoomTab.setTextColor(Color.BLACK);
                threeRoomTab.setTextColor(Color.BLACK);
                fourRoomTab.setTextColor(Color.BLACK);
                fiveRoomTab.setTextColor(Color.BLACK);
                allTab.setTextColor(Color.BLACK);
                oneRoomTab.setBackgroundResource(R.drawable.background_button_green1);
                twoRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                threeRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fourRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fiveRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                allTab.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 2:
                oneRoomTab.setTextColor(Color.BLACK);
                twoRoomTab.setTextColor(Color.WHITE);
                threeRoomTab.setTextColor(Color.BLACK);
                fourRoomTab.setTextColor(Color.BLACK);
                fiveRoomTab.setTextColor(Color.BLACK);
                allTab.setTextColor(Color.BLACK);
                oneRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                twoRoomTab.setBackgroundResource(R.drawable.background_button_green1);
                threeRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fourRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fiveRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                allTab.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 3:
                oneRoomTab.setTextColor(Color.BLACK);
                twoRoomTab.setTextColor(Color.BLACK);
                threeRoomTab.setTextColor(Color.WHITE);
                fourRoomTab.setTextColor(Color.BLACK);
                fiveRoomTab.setTextColor(Color.BLACK);
                allTab.setTextColor(Color.BLACK);
                oneRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                twoRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                threeRoomTab.setBackgroundResource(R.drawable.background_button_green1);
                fourRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fiveRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                allTab.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 4:
                oneRoomTab.setTextColor(Color.BLACK);
                twoRoomTab.setTextColor(Color.BLACK);
                threeRoomTab.setTextColor(Color.BLACK);
                fourRoomTab.setTextColor(Color.WHITE);
                fiveRoomTab.setTextColor(Color.BLACK);
                allTab.setTextColor(Color.BLACK);
                oneRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                twoRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                threeRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fourRoomTab.setBackgroundResource(R.drawable.background_button_green1);
                fiveRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                allTab.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 5:
                oneRoomTab.setTextColor(Color.BLACK);
                twoRoomTab.setTextColor(Color.BLACK);
                threeRoomTab.setTextColor(Color.BLACK);
                fourRoomTab.setTextColor(Color.BLACK);
                fiveRoomTab.setTextColor(Color.WHITE);
                allTab.setTextColor(Color.BLACK);
                oneRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                twoRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                threeRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fourRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fiveRoomTab.setBackgroundResource(R.drawable.background_button_green1);
                allTab.setBackgroundResource(R.drawable.background_button_unlimited);
                break;
            case 6:
                oneRoomTab.setTextColor(Color.BLACK);
                twoRoomTab.setTextColor(Color.BLACK);
                threeRoomTab.setTextColor(Color.BLACK);
                fourRoomTab.setTextColor(Color.BLACK);
                fiveRoomTab.setTextColor(Color.BLACK);
                allTab.setTextColor(Color.WHITE);
                oneRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                twoRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                threeRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fourRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                fiveRoomTab.setBackgroundResource(R.drawable.background_button_unlimited);
                allTab.setBackgroundResource(R.drawable.background_button_green1);
                break;
        }
    }

    /**
     * Chainable wrapper around setOutsideTouchable.
     */
    public PriceFilterPopup setOutsideCancelable(boolean isOutsideCancel) {
        setOutsideTouchable(isOutsideCancel);
        return this;
    }

    /**
     * Shows the popup below parent and returns this.
     */
    public PriceFilterPopup show(View parent) {
        showAsDropDown(parent);
        return this;
    }

    /**
     * onConfirm gets digit strings and a type: 1 to 6 from the bar confirm, or 7 from the
     * single-button confirm. onDismiss runs after the overlay fade ends.
     */
    public interface PriceSelectListener {
        void onConfirm(String minPrice, String maxPrice, int selectedType);

        void onDismiss();
    }
}
