/*
 * Builds and shows a modal form for adding or editing one performance-experience entry: year, film
 * type and line position are picked from popup lists, while film name, part name, director, actors
 * and a description are typed. showDialog resets the per-dialog state, puts a custom layout into
 * an AlertDialog window, prefills it from an existing entry when one is given, and attaches an
 * AddExperienceOnClickListener to the controls. The picker callbacks in selecYears and selecFlag
 * write the chosen values into this object's fields, which the release click then validates and
 * hands to the CallBackListener. showDialog must run before any picker opens, because it sets the
 * parentView anchor and the listener that those steps use.
 */
package com.midalin.vbn.custom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectOneFlagPopunWindow;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.modle.httpmodel.ActorUndergoModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddActorExpericenceDialog {

    /**
     * Used for resources, for building the dialog, for posting keyboard work to the UI thread and
     * for reading and writing the activity window's attributes.
     */
    private Activity mActivity;
    /**
     * Selected shoot year as text; null until it is picked or prefilled. Release refuses to call
     * back while it is empty.
     */
    private String year;
    /**
     * Selected film type text, set only by the type-1 picker or by prefill; release requires it to
     * be non-empty.
     */
    private String filmType;
    /**
     * Id reported by the line-position picker; it is 0 until a line position is picked in the
     * current dialog and is passed to the callback as it is.
     */
    private int linePisitionId;
    private AlertDialog dialog;
    /**
     * Anchor view handed to both popup pickers.
     */
    private View parentView;
    private CallBackListener mCallBackListener;
    /**
     * 0 for a new entry, or the partShowId of the entry being edited; returned to the caller so it
     * can tell an add from an edit.
     */
    private int experienceId = 0;

    /**
     * Only stores the activity; nothing is built or shown until showDialog.
     */
    public AddActorExpericenceDialog(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * A null partShowsBean opens a blank form for a new entry, and a non-null one prefills the
     * form for editing. The four fields are reset first because one instance can open several
     * dialogs in turn, and a value picked in an earlier dialog would otherwise reach the next
     * callback.
     */
    public void showDialog(final ActorUndergoModel.DataBean.PartShowsBean partShowsBean, final View parentView, final CallBackListener callBackListener) {
        experienceId = 0;
        year = null;
        filmType = null;
        linePisitionId = 0;
        this.parentView = parentView;
        mCallBackListener = callBackListener;
        dialog = new AlertDialog.Builder(mActivity).create();
        // The window content is replaced only after show(), once AlertDialog has set up its own
        // content, so the custom layout is what appears.
        dialog.show();
        dialog.setCancelable(true);
        // Clearing these two flags lets the EditTexts in the custom layout take focus and input
        // from the soft keyboard. SOFT_INPUT_STATE_VISIBLE then asks for the keyboard when the
        // dialog gains focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window contentView = dialog.getWindow();
        contentView.setGravity(Gravity.CENTER);
        contentView.setContentView(R.layout.pop_edit_actor_add_perfrom_experience);
        // WRAP_CONTENT in both directions, so the dialog size follows the layout rather than
        // filling the screen.
        contentView.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout layout_add_experience = (RelativeLayout) contentView.findViewById(R.id.layout_add_experience);
        RadioButton rb_actor_perfrom_year = (RadioButton) contentView.findViewById(R.id.rb_actor_perfrom_year);
        // The year button is styled while it still shows its layout text and is unchecked. A value
        // prefilled below replaces that text with plain text, which stays until a later click
        // restyles it.
        handleYearTextStyle(rb_actor_perfrom_year);
        RadioButton rb_actor_perfrom_filmTheme = (RadioButton) contentView.findViewById(R.id.rb_actor_perfrom_filmTheme);
        handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);
        RadioButton rb_actor_perfrom_line_positon = (RadioButton) contentView.findViewById(R.id.rb_actor_perfrom_line_positon);
        EditText edt_actor_perfrom_filmName = (EditText) contentView.findViewById(R.id.edt_actor_perfrom_filmName);
        String filmNameHint = mActivity.getResources().getString(R.string.filmName_mandatory);
        // The hint goes through handleTextStyle with start 3 and the hint length as end, using the
        // must-input style; the part-name hint below gets the same treatment.
        edt_actor_perfrom_filmName.setHint(StringUtil.getInstance().handleTextStyle(mActivity, filmNameHint, 3, filmNameHint.length(), R.style.editActor_experience_must_input_text_style));
        EditText edt_actor_perfrom_partName = (EditText) contentView.findViewById(R.id.edt_actor_perfrom_partName);
        String part_mandatoryHint = mActivity.getResources().getString(R.string.part_mandatory);
        edt_actor_perfrom_partName.setHint(StringUtil.getInstance().handleTextStyle(mActivity,
                part_mandatoryHint, 3, part_mandatoryHint.length(), R.style.editActor_experience_must_input_text_style));
        EditText edt_actor_perfrom_director = (EditText) contentView.findViewById(R.id.edt_actor_perfrom_director);
        EditText edt_actor_perfrom_actor = (EditText) contentView.findViewById(R.id.edt_actor_perfrom_actor);
        EditText edt_actor_perfrom_intro = (EditText) contentView.findViewById(R.id.edt_actor_perfrom_intro);
        TextView tv_actor_perfrom_release = (TextView) contentView.findViewById(R.id.tv_actor_perfrom_release);
        TextView tv_actor_perfrom_cancel = (TextView) contentView.findViewById(R.id.tv_actor_perfrom_cancel);

        // Edit mode. Each text field is filled only when the stored value is non-empty, so blank
        // values leave the styled hints visible.
        if (partShowsBean != null) {
            experienceId = partShowsBean.getPartShowId();
            String filmName = partShowsBean.getCrewName();
            if (!ToolsUtils.isEmpty(filmName)) {
                edt_actor_perfrom_filmName.setText(filmName);
                // Places the cursor after the restored text so further typing appends to it.
                edt_actor_perfrom_filmName.setSelection(filmName.length());
            }
            // Film type and year are copied into the fields even when they are null or empty, so
            // the release checks see exactly what the entry held. The buttons are given the same
            // values.
            filmType = partShowsBean.getType();
            rb_actor_perfrom_filmTheme.setText(filmType);
            year = partShowsBean.getShootDate();
            rb_actor_perfrom_year.setText(year);
            String partName = partShowsBean.getRoleName();
            if (!ToolsUtils.isEmpty(partName)) {
                edt_actor_perfrom_partName.setText(partName);
                edt_actor_perfrom_partName.setSelection(partName.length());
            }
            // Only the first role-level tag is shown on the button. linePisitionId is not taken
            // from it and stays 0 unless the picker is used.
            if (partShowsBean.getRoleLevelTags() != null && partShowsBean.getRoleLevelTags().size() > 0) {
                String positonName = partShowsBean.getRoleLevelTags().get(0);
                rb_actor_perfrom_line_positon.setText(positonName);
            }
            String director = partShowsBean.getDirector();
            if (!ToolsUtils.isEmpty(director)) {
                edt_actor_perfrom_director.setText(director);
                edt_actor_perfrom_director.setSelection(director.length());
            }
            String actors = partShowsBean.getActors();
            if (!ToolsUtils.isEmpty(actors)) {
                edt_actor_perfrom_actor.setText(actors);
                edt_actor_perfrom_actor.setSelection(actors.length());
            }
            String orther = partShowsBean.getDescription();
            if (!ToolsUtils.isEmpty(orther)) {
                edt_actor_perfrom_intro.setText(orther);
                edt_actor_perfrom_intro.setSelection(orther.length());
            }
        }
        // Every control gets its own listener instance carrying the same set of views. onClick
        // dispatches on the clicked view's id, so clicks on this layout and on the text fields
        // fall to the default branch and do nothing.
        layout_add_experience.setOnClickListener(new AddExperienceOnClickListener(dialog,
                layout_add_experience, rb_actor_perfrom_year, rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon,
                edt_actor_perfrom_filmName, edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor,
                edt_actor_perfrom_intro));
        edt_actor_perfrom_filmName.setOnClickListener(new AddExperienceOnClickListener(dialog,
                layout_add_experience, rb_actor_perfrom_year, rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon,
                edt_actor_perfrom_filmName, edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor,
                edt_actor_perfrom_intro));
        edt_actor_perfrom_partName.setOnClickListener(new AddExperienceOnClickListener(dialog,
                layout_add_experience, rb_actor_perfrom_year, rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon,
                edt_actor_perfrom_filmName, edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor,
                edt_actor_perfrom_intro));
        edt_actor_perfrom_director.setOnClickListener(new AddExperienceOnClickListener(dialog,
                layout_add_experience, rb_actor_perfrom_year, rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon,
                edt_actor_perfrom_filmName, edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor,
                edt_actor_perfrom_intro));
        edt_actor_perfrom_intro.setOnClickListener(new AddExperienceOnClickListener(dialog,
                layout_add_experience, rb_actor_perfrom_year, rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon,
                edt_actor_perfrom_filmName, edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor,
                edt_actor_perfrom_intro));

        rb_actor_perfrom_year.setOnClickListener(new AddExperienceOnClickListener(dialog, layout_add_experience, rb_actor_perfrom_year,
                rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
                edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor, edt_actor_perfrom_intro));

        rb_actor_perfrom_year.setOnClickListener(new AddExperienceOnClickListener(dialog, layout_add_experience, rb_actor_perfrom_year,
                rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
                edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor, edt_actor_perfrom_intro));
        rb_actor_perfrom_filmTheme.setOnClickListener(new AddExperienceOnClickListener(dialog, layout_add_experience, rb_actor_perfrom_year,
                rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
                edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor, edt_actor_perfrom_intro));
        rb_actor_perfrom_line_positon.setOnClickListener(new AddExperienceOnClickListener(dialog, layout_add_experience, rb_actor_perfrom_year,
                rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
                edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor, edt_actor_perfrom_intro));
        // Cancel dismisses the dialog without calling back, so nothing picked or typed is
        // reported.
        tv_actor_perfrom_cancel.setOnClickListener(new AddExperienceOnClickListener(dialog, layout_add_experience, rb_actor_perfrom_year,
                rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
                edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor, edt_actor_perfrom_intro));
        // Release validates the required values and, only when they all pass, calls back and
        // dismisses.
        tv_actor_perfrom_release.setOnClickListener(new AddExperienceOnClickListener(dialog, layout_add_experience, rb_actor_perfrom_year,
                rb_actor_perfrom_filmTheme, rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
                edt_actor_perfrom_partName, edt_actor_perfrom_director, edt_actor_perfrom_actor, edt_actor_perfrom_intro));

    }

    /**
     * Click handler shared by every control in the dialog. It holds the dialog's views so a click
     * can read and restyle them, and it reads and writes the outer object's state (year, filmType,
     * linePisitionId, experienceId, mCallBackListener).
     */
    class AddExperienceOnClickListener implements View.OnClickListener {

        private Dialog dialog;
        private RelativeLayout layout_add_experience;
        private RadioButton rb_actor_perfrom_year;
        private RadioButton rb_actor_perfrom_filmTheme;
        private RadioButton rb_actor_perfrom_line_positon;
        private EditText edt_actor_perfrom_partName;
        private EditText edt_actor_perfrom_filmName;
        private EditText edt_actor_perfrom_director;
        private EditText edt_actor_perfrom_actor;
        private EditText edt_actor_perfrom_intro;

        public AddExperienceOnClickListener(Dialog dialog, RelativeLayout layout_add_experience,
                                            RadioButton rb_actor_perfrom_year, RadioButton rb_actor_perfrom_filmTheme,
                                            RadioButton rb_actor_perfrom_line_positon, EditText edt_actor_perfrom_filmName,
                                            EditText edt_actor_perfrom_partName, EditText edt_actor_perfrom_director,
                                            EditText edt_actor_perfrom_actor, EditText edt_actor_perfrom_intro) {
            this.layout_add_experience = layout_add_experience;
            this.dialog = dialog;
            this.rb_actor_perfrom_year = rb_actor_perfrom_year;
            this.rb_actor_perfrom_filmTheme = rb_actor_perfrom_filmTheme;
            this.rb_actor_perfrom_line_positon = rb_actor_perfrom_line_positon;
            this.edt_actor_perfrom_partName = edt_actor_perfrom_partName;
            this.edt_actor_perfrom_filmName = edt_actor_perfrom_filmName;
            this.edt_actor_perfrom_director = edt_actor_perfrom_director;
            this.edt_actor_perfrom_actor = edt_actor_perfrom_actor;
            this.edt_actor_perfrom_intro = edt_actor_perfrom_intro;
        }

        /**
         * Makes the field focusable, including in touch mode, and then requests focus for it.
         */
        private void editTextGetFoucus(EditText editText) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.findFocus();
        }

        /**
         * Checks each text field in turn and removes focus from any that currently holds it, which
         * leads to the soft keyboard being hidden through onFocusChange.
         */
        private void hideKeyboard() {
            if (edt_actor_perfrom_filmName.isFocused()) {
                editTextRemoveFoucus(edt_actor_perfrom_filmName);
            }
            if (edt_actor_perfrom_partName.isFocused()) {
                editTextRemoveFoucus(edt_actor_perfrom_partName);
            }
            if (edt_actor_perfrom_actor.isFocused()) {
                editTextRemoveFoucus(edt_actor_perfrom_actor);
            }
            if (edt_actor_perfrom_director.isFocused()) {
                editTextRemoveFoucus(edt_actor_perfrom_director);
            }
            if (edt_actor_perfrom_intro.isFocused()) {
                editTextRemoveFoucus(edt_actor_perfrom_intro);
            }
        }

        /**
         * setFocusable(false) clears focus from a focused view, so isFocused() read right
         * afterwards is false and onFocusChange takes its hide branch.
         */
        private void editTextRemoveFoucus(EditText editText) {
            editText.setFocusable(false);
            onFocusChange(editText, editText.isFocused());
        }

        /**
         * A true flag forces the soft keyboard up with toggleSoftInput and SHOW_FORCED. A false
         * flag hides it using the field's window token. The work runs through runOnUiThread, so it
         * can be called from any thread and runs at once when already on the UI thread.
         */
        private void onFocusChange(final EditText editText, final boolean hasFocus) {
            final boolean isFocus = hasFocus;
            LogUtil.log("isFocus:" + isFocus);
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) editText
                            .getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (isFocus) {
                        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    } else {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The branches are keyed on the clicked view's id.
            switch (v.getId()) {
                // Opens the year picker and then checks only the year button. Restyling year and
                // film type right away makes their text colour follow the new checked state; the
                // line-position button is only unchecked, because it has no styling method.
                case R.id.rb_actor_perfrom_year:
                    selecYears(rb_actor_perfrom_year);
                    rb_actor_perfrom_year.setChecked(true);
                    handleYearTextStyle(rb_actor_perfrom_year);

                    rb_actor_perfrom_filmTheme.setChecked(false);
                    handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);

                    rb_actor_perfrom_line_positon.setChecked(false);
                    break;
                case R.id.rb_actor_perfrom_filmTheme:
                    // When the stored tag list for film types is null the click does nothing at
                    // all: no picker opens and no checked state changes.
                    List<TagsBean> filmThemeList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CREW_TYPE, false);
                    if (filmThemeList != null) {
                        rb_actor_perfrom_filmTheme.setChecked(true);
                        handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);

                        rb_actor_perfrom_year.setChecked(false);
                        handleYearTextStyle(rb_actor_perfrom_year);

                        rb_actor_perfrom_line_positon.setChecked(false);
                        // Type 1 makes the picker store the chosen tag text in filmType.
                        selecFlag(1, rb_actor_perfrom_filmTheme, R.string.selectFileType, filmThemeList, false);
                    }
                    break;
                case R.id.rb_actor_perfrom_line_positon:
                    // Same pattern as film type, but with the role-level tag list; a null list
                    // again leaves the click without effect.
                    List<TagsBean> linePostionList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ROLELEVEL_TYPE, false);
                    if (linePostionList != null) {
                        rb_actor_perfrom_line_positon.setChecked(true);

                        rb_actor_perfrom_year.setChecked(false);
                        handleYearTextStyle(rb_actor_perfrom_year);

                        rb_actor_perfrom_filmTheme.setChecked(false);
                        handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);

                        // Type 2 makes the picker store the chosen tag id in linePisitionId, while
                        // the button shows its text.
                        selecFlag(2, rb_actor_perfrom_line_positon, R.string.selectPartLinePosition, linePostionList, false);
                    }
                    break;
                case R.id.tv_actor_perfrom_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_actor_perfrom_release:
                    // Film name, part name, director, actors and description are read from the
                    // text fields, whereas year, film type and line position come from the outer
                    // fields set by the pickers or by prefill.
                    String filmName = edt_actor_perfrom_filmName.getText().toString();
                    String partName = edt_actor_perfrom_partName.getText().toString();
                    String linePosition = rb_actor_perfrom_line_positon.getText().toString();
                    String diretor = edt_actor_perfrom_director.getText().toString();
                    String actor = edt_actor_perfrom_actor.getText().toString();
                    String other = edt_actor_perfrom_intro.getText().toString();

                    // Checks run in the order year, film type, film name, part name. The first
                    // empty one shows a toast and returns, leaving the dialog open with its input
                    // intact. Director, actors, description and the line-position id may be empty
                    // or 0.
                    if (ToolsUtils.isEmpty(year)) {
                        ToastUtil.showToast(mActivity, "年份不能为空");
                        return;
                    }
                    if (ToolsUtils.isEmpty(filmType)) {
                        ToastUtil.showToast(mActivity, "影片类型不能为空");
                        return;
                    }
                    if (ToolsUtils.isEmpty(filmName)) {
                        ToastUtil.showToast(mActivity, "影片名不能为空");
                        return;
                    }
                    if (ToolsUtils.isEmpty(partName)) {
                        ToastUtil.showToast(mActivity, "角色名不能为空");
                        return;
                    }
                    // The callback runs before dismiss, with experienceId still 0 for a new entry
                    // or the edited entry's id.
                    mCallBackListener.response(experienceId, year, filmType, filmName, partName, linePisitionId, diretor, actor, other);
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Picks the year button's text and style from what it currently shows. Empty text, or text
     * equal to the hint, counts as "nothing chosen" (type 0): the hint is styled from index 2, in
     * white when checked and in the must-input style otherwise. Any other text, such as a picked
     * year, is styled over its whole length, white when checked and gray otherwise. A styled hint
     * still reads back as the same characters, so later calls keep seeing type 0.
     */
    private void handleYearTextStyle(RadioButton rb_actor_perfrom_year) {
        String selectParam = rb_actor_perfrom_year.getText().toString();
        String texthint = mActivity.getResources().getString(R.string.years_mandatory);
        int type = (ToolsUtils.isEmpty(selectParam) || texthint.equals(selectParam)) ? 0 : 1;
        switch (type) {
            case 0:
                if (rb_actor_perfrom_year.isChecked()) {
                    rb_actor_perfrom_year.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            texthint, 2, texthint.length(), R.style.editActor_experience_must_input_text_white_style));
                } else {
                    rb_actor_perfrom_year.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            texthint, 2, texthint.length(), R.style.editActor_experience_must_input_text_style));
                }
                break;
            case 1:
                if (rb_actor_perfrom_year.isChecked()) {
                    rb_actor_perfrom_year.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            selectParam, 0, selectParam.length(), R.style.editActor_experience_must_input_text_white_style));
                } else {
                    rb_actor_perfrom_year.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            selectParam, 0, selectParam.length(), R.style.editActor_experience_text_gray_style));
                }

                break;
        }
    }

    /**
     * Same rules as handleYearTextStyle for the film-type button, except that the hint is styled
     * from index 4.
     */
    private void handleFlimTypeTextStyle(RadioButton rb_actor_perfrom_filmTheme) {
        String selectParam = rb_actor_perfrom_filmTheme.getText().toString();
        String texthint = mActivity.getResources().getString(R.string.movieType_mandatory);
        LogUtil.log("selectParam:" + selectParam + "---texthint:" + texthint);
        LogUtil.log("rb_actor_perfrom_filmTheme.isChecked():" + rb_actor_perfrom_filmTheme.isChecked());
        int type = ((ToolsUtils.isEmpty(selectParam) || texthint.equals(selectParam)) ? 0 : 1);
        switch (type) {
            case 0:
                if (rb_actor_perfrom_filmTheme.isChecked()) {
                    rb_actor_perfrom_filmTheme.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            texthint, 4, texthint.length(), R.style.editActor_experience_must_input_text_white_style));
                } else {
                    rb_actor_perfrom_filmTheme.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            texthint, 4, texthint.length(), R.style.editActor_experience_must_input_text_style));
                }
                break;
            case 1:
                if (rb_actor_perfrom_filmTheme.isChecked()) {
                    rb_actor_perfrom_filmTheme.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            selectParam, 0, selectParam.length(), R.style.editActor_experience_must_input_text_white_style));
                } else {
                    rb_actor_perfrom_filmTheme.setText(StringUtil.getInstance().handleTextStyle(mActivity,
                            selectParam, 0, selectParam.length(), R.style.editActor_experience_text_gray_style));
                }

                break;
        }
    }

    /**
     * Receives the values of a validated form. experienceId is 0 for a new entry, and
     * linePositionId is 0 when no line position was picked in the dialog.
     */
    public interface CallBackListener {
        public void response(int experienceId, String year, String filmType, String filmName, String
                partName, int linePositionId, String director, String actor, String other);
    }

    /**
     * Returns every year from 1900 to the device's current calendar year inclusive, as strings in
     * ascending order. For a current year Y the list holds Y − 1899 entries, from "1900" to Y.
     */
    public List<String> getYearsData() {
        List<String> list = new ArrayList<String>();
        int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
        for (int i_year = 1900; i_year <= yearCurrent; i_year++) {
            list.add(String.valueOf(i_year));
        }
        return list;
    }

    /***
     * Shows a single-choice tag picker; type 1 stores the selected film type,
     * type 2 the selected line position id.
     */
    private void selecFlag(final int type, final RadioButton radioButton, int titleStringID, List<TagsBean> tagsBeanList,
                           boolean isShowUnLimited) {
        // The popup is anchored on parentView. The listener runs later, when the user picks an
        // item, not during this call.
        SelectOneTagPopupWindow selectOneFlagPopunWindow = new SelectOneTagPopupWindow(mActivity, parentView, mActivity.getResources().getString(titleStringID), tagsBeanList, isShowUnLimited);
        selectOneFlagPopunWindow
                .setOnItemClcik(new ScrollingSelectionItemLisener() {

                    @Override
                    public void onclick(int id, String text) {
                        // Type values other than 1 and 2 store nothing and only update the button
                        // text.
                        if (type == 1) {
                            filmType = text;
                        } else if (type == 2) {
                            linePisitionId = id;
                        }
                        radioButton.setText(text);
                    }
                });
    }

    /**
     * Opens a picker over the list from getYearsData. The chosen string becomes both the stored
     * year and the button text.
     */
    private void selecYears(final RadioButton rb_actor_perfrom_year) {
        SelectOneFlagPopunWindow selectOneFlagPopunWindow = new SelectOneFlagPopunWindow(mActivity, parentView, mActivity.getResources().getString(R.string.selectPerfromYears), getYearsData(), false);
        selectOneFlagPopunWindow
                .setOnItemClcik(new ScrollingSelectionItemLisener() {

                    @Override
                    public void onclick(int position, String year) {
                        // The callback parameter named year hides the field, so the qualified this
                        // is what assigns the outer field.
                        AddActorExpericenceDialog.this.year = year;
                        rb_actor_perfrom_year.setText(year);
                    }
                });
    }


    /**
     * Changes the alpha of the activity's own window; setAttributes has to be called again for the
     * changed layout params to take effect.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

}
