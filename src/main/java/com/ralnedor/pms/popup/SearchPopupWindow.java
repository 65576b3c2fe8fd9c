/*
 * Shows a drop-down search box with an optional field spinner and a clear button, and reports
 * submitted keywords to a PairDismissListener. setHint and setInitialText must be called before
 * show, since show reads them. The views, the spinner included, exist only after show, so
 * setFieldOptions has to follow it. show displays the window, focuses the input, opens the
 * keyboard after a delay and wires the keyboard action, text watcher, search button and clear
 * button. Dismissal with a dim view hides the keyboard, fades the dim view and then calls
 * onDismiss.
 */
package com.ralnedor.pms.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralnedor.pms.R;
import com.ralnedor.pms.callback.PairDismissListener;
import com.ralnedor.pms.utils.StringUtil;
import com.ralnedor.pms.utils.ToastUtil;
import com.ralnedor.pms.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入框点击搜索弹窗
 */
public class SearchPopupWindow extends PopupWindow {
    private Context context;
    private EditText searchInput;//输入框
    private Spinner spinner;//筛选项
    private ImageView searchButton;//搜索按钮
    private String hint;
    private String initialText;//默认搜索词
    private PairDismissListener listener;
    private String searchKeyword;
    /**
     * Starts empty, so without setFieldOptions every submit passes an empty field.
     */
    private String selectedField="";
    /**
     * The context must be an Activity because of the cast. Its window keeps the keyboard hidden
     * until showKeyboardDelayed toggles it.
     */
    public SearchPopupWindow(Context context) {
        this.context = context;
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public SearchPopupWindow setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public SearchPopupWindow setInitialText(String initialText) {
        this.initialText = initialText;
        return this;
    }

    /**
     * 设置筛选条件
     */
    public void setFieldOptions(final String[] fields, final int selectPostion) {
        // spinner is assigned only in show, so this method must be called after show.
        spinner.setVisibility(View.VISIBLE);
        //适配器（1.上下文 2.item布局 3.数据源）
        final ArrayAdapter adapter = new ArrayAdapter(context, R.layout.search_spinner_item, fields);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing a field replaces any setHint value with 请输入 plus the field name. The
                // same hint is the toast shown when the input is blank.
                selectedField=fields[position];
                hint="请输入"+selectedField;
                searchInput.setHint(hint);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // selectPostion must be a valid index into fields. The resulting onItemSelected sets
        // selectedField and the hint.
        spinner.setSelection(selectPostion);
    }

    public SearchPopupWindow setListener(PairDismissListener listener) {
        this.listener = listener;
        return this;
    }

    public SearchPopupWindow show(View parent, final View dimView) {
        //蒙板动画
        if (dimView != null) {
            dimView.setBackgroundColor(Color.BLACK);
            dimView.setAlpha(0f);
            dimView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(dimView, "alpha", 0f, 0.5f).setDuration(350).start();
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_search, null);
        searchInput = (EditText) contentView.findViewById(R.id.et_lgs_search);
        spinner = (Spinner) contentView.findViewById(R.id.spinner_lgs_search);
        searchButton = (ImageView) contentView.findViewById(R.id.iv_lgs_search);
        final ImageView deleteButton = (ImageView) contentView.findViewById(R.id.iv_lgs_shDelete);
        // An initial keyword pre-fills the box and shows the clear button at once.
        if (StringUtil.isNotEmpty(initialText)) {
            searchInput.setText(initialText);
            deleteButton.setVisibility(View.VISIBLE);
        }

        searchInput.setHint(hint);

        // Window settings are applied on each show rather than in the constructor, followed by the
        // content view.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setContentView(contentView);
        showAsDropDown(parent);

        searchInput.requestFocus();
        // The cursor goes to the trimmed length. For "abc " it sits at 3, before the trailing
        // space. The trimmed length never exceeds the text length, so the position is always
        // valid.
        searchInput.setSelection(searchInput.getText().toString().trim().length());
        // The keyboard opens 350 ms later, after the window is on screen and the input has focus.
        showKeyboardDelayed();

        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Without a dim view no dismiss listener is set, so listener.onDismiss is never sent.
        if (dimView != null) {
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    //先隐藏软键盘，再执行蒙板淡出动画
                    Utils.closeInputMethodManager(spinner);
                    ObjectAnimator oa = ObjectAnimator.ofFloat(dimView, "alpha", 0.5f, 0f);
                    oa.setDuration(250);
                    oa.start();
                    oa.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dimView.setVisibility(View.GONE);
                            // listener is called without a null check here and in the submit
                            // paths, so setListener must come before the popup is used.
                            listener.onDismiss();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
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
        //点击键盘搜索
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Enter is accepted as well as the search action. keyEvent may be null for IME
                // actions, hence the null check. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    try {
                        searchKeyword = view.getText().toString().trim();
                        if(StringUtil.isEmpty(searchKeyword)){
                            ToastUtil.showToast(hint);
                        }else{
                            // dismiss runs the dismiss listener at once, starting the fade.
                            // listener.onDismiss arrives only after the 250 ms fade, so
                            // onInputSubmitted always reaches the listener first.
                            dismiss();
                            listener.onInputSubmitted(searchKeyword,selectedField);
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast("搜索异常,请重新输入!");
                    }
                    return true;
                }
                return false;
            }
        });
        //监听键盘输入
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchKeyword tracks the trimmed text while the box is non-blank.
                if (searchInput.getText().toString().trim().length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                    searchKeyword = searchInput.getText().toString().trim();
                } else {
                    deleteButton.setVisibility(View.GONE);
                    // With an initial keyword, each time the box becomes blank (deleting the last
                    // character or pressing clear), an empty-keyword search is submitted while the
                    // popup stays open. Without one, a blank box only hides the clear button.
                    if (StringUtil.isNotEmpty(initialText)) {
                        //有默认搜索词时，清空后以空关键词重新搜索
                        searchKeyword="";
                        listener.onInputSubmitted(searchKeyword,selectedField);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the field afresh and, like the keyboard action, prompts on blank input.
                searchKeyword = searchInput.getText().toString().trim();
                if (StringUtil.isEmpty(searchKeyword)) {
                    ToastUtil.showToast(hint);
                    return;
                }
                dismiss();
                listener.onInputSubmitted(searchKeyword,selectedField);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text goes through the text watcher, so it hides the clear button
                // and may submit the empty search described there.
                searchInput.setText("");
            }
        });

        return this;
    }

    /**
     * The Timer runs the task on its own thread after 350 ms. toggleSoftInput shows the keyboard,
     * since the constructor left it hidden.
     */
    private void showKeyboardDelayed() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager ims = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                ims.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 350);
    }

}
