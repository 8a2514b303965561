/*
 * Shows a centred pop-up form for adding or editing one performance-experience entry, and hands
 * the entered values to a caller-supplied callback. show() inflates the form and, when given an
 * existing entry, fills it in. It then wires every control to an inner click listener and dims the
 * activity window until the pop-up is dismissed. The year, film-type and role-level buttons open
 * picker pop-ups whose selections are written into the outer fields year, filmType and
 * linePisitionId. The release button checks those fields and the two required text fields, calls
 * the callback, and dismisses the form. All of this state lives on one shared instance, so each
 * show() call overwrites the previous one's.
 */
package com.midalin.vbn.custom.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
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

/**
 * 演员表演经历
 */
public class AddPerformExperiencePop {

	/**
	 * Anchor view handed to the year and tag picker pop-ups.
	 */
	private View parentView;
	private Activity mActivity;
	/**
	 * Cleared to null by the dismiss listener; the click listeners keep their own reference to the
	 * same window.
	 */
	private PopupWindow mPopWindow_addExperience;

	private CallBackListener mCallBackListener;

	/**
	 * year and filmType are the values release validates and reports, kept apart from the button
	 * texts, which may show a hint instead.
	 */
	private String year;// 年份
	private String filmType;//影片类型
	/**
	 * Role-level tag id reported to the callback; 0 means none was found or picked.
	 */
	private int linePisitionId;
	
	/**
	 * Id of the entry being edited, or 0 for a new entry; passed unchanged to the callback.
	 */
	private int experienceId = 0;
	
	public static AddPerformExperiencePop instance;

	/**
	 * Lazily creates the single shared instance with a null check repeated inside the lock, so
	 * every caller gets the same object and the same mutable form state.
	 */
	public static AddPerformExperiencePop getInstance() {
		if (instance == null) {
			synchronized (AddExperienceOnClickListener.class) {
				if (instance == null) {
					instance = new AddPerformExperiencePop();
				}
			}
		}
		return instance;
	}

	public void show(Activity activity,ActorUndergoModel.DataBean.PartShowsBean partShowsBean, View parentView,
			CallBackListener callBackListener) {
		// A new entry reports 0 to the callback. When partShowsBean is given, its id replaces this
		// below, so the callback can tell an edit from an add. A new entry starts with nothing
		// chosen.
		experienceId = 0;
		year = null;
		filmType = null;
		linePisitionId = 0;
	
		this.mActivity = activity;
		this.parentView = parentView;
		this.mCallBackListener = callBackListener;

		// Inflated with no parent, so the pop-up's WRAP_CONTENT size comes from the constructor
		// below.
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.pop_edit_actor_add_perfrom_experience, null);
		// The last argument makes the window focusable, which the EditTexts need in order to take
		// keyboard input.
		mPopWindow_addExperience = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mPopWindow_addExperience.setContentView(contentView);
		RelativeLayout layout_add_experience = (RelativeLayout) contentView
				.findViewById(R.id.layout_add_experience);

		// 年份
		RadioButton rb_actor_perfrom_year = (RadioButton) contentView
				.findViewById(R.id.rb_actor_perfrom_year);
		// Styles whatever text the layout gives the year button; in edit mode, setText below
		// replaces it with the plain stored value.
		handleYearTextStyle(rb_actor_perfrom_year);
		// 影片类型
		RadioButton rb_actor_perfrom_filmTheme = (RadioButton) contentView
				.findViewById(R.id.rb_actor_perfrom_filmTheme);
		handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);

		// 角色级别
		RadioButton rb_actor_perfrom_line_positon = (RadioButton) contentView
				.findViewById(R.id.rb_actor_perfrom_line_positon);

		// 影片名称
		EditText edt_actor_perfrom_filmName = (EditText) contentView
				.findViewById(R.id.edt_actor_perfrom_filmName);
		String filmNameHint = mActivity.getResources().getString(
				R.string.filmName_mandatory);
		// Only characters from index 3 to the end of the hint get the must-input style; the two
		// hints are styled in the same way.
		edt_actor_perfrom_filmName.setHint(StringUtil
				.getInstance()
				.handleTextStyle(
						mActivity,
						filmNameHint,
						3,
						filmNameHint.length(),
						R.style.editActor_experience_must_input_text_style));

		// 角色名称
		EditText edt_actor_perfrom_partName = (EditText) contentView
				.findViewById(R.id.edt_actor_perfrom_partName);
		String part_mandatoryHint = mActivity.getResources().getString(
				R.string.part_mandatory);
		edt_actor_perfrom_partName
				.setHint(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								part_mandatoryHint,
								3,
								part_mandatoryHint.length(),
								R.style.editActor_experience_must_input_text_style));

		// 导演
		EditText edt_actor_perfrom_director = (EditText) contentView
				.findViewById(R.id.edt_actor_perfrom_director);

		// 演员
		EditText edt_actor_perfrom_actor = (EditText) contentView
				.findViewById(R.id.edt_actor_perfrom_actor);

		// 剧情简介
		EditText edt_actor_perfrom_intro = (EditText) contentView
				.findViewById(R.id.edt_actor_perfrom_intro);
		// 发布
		TextView tv_actor_perfrom_release = (TextView) contentView
				.findViewById(R.id.tv_actor_perfrom_release);
		// 取消
		TextView tv_actor_perfrom_cancel = (TextView) contentView
				.findViewById(R.id.tv_actor_perfrom_cancel);

		// Edit mode: copies the existing entry into the form and remembers its id for the
		// callback.
		if (partShowsBean != null) {
			experienceId = partShowsBean.getPartShowId();
			String filmName = partShowsBean.getCrewName();
			// An empty value leaves the field blank so the styled hint shows; otherwise the cursor
			// is placed after the loaded text.
			if (!ToolsUtils.isEmpty(filmName)) {
				edt_actor_perfrom_filmName.setText(filmName);
				edt_actor_perfrom_filmName.setSelection(filmName.length());
			}

			// Copied into the fields as well as onto the buttons, because release reads filmType
			// and year, not the button texts.
			filmType = partShowsBean.getType();
			rb_actor_perfrom_filmTheme.setText(filmType);

			year = partShowsBean.getShootDate();
			rb_actor_perfrom_year.setText(year);

			String partName = partShowsBean.getRoleName();
			if (!ToolsUtils.isEmpty(partName)) {
				edt_actor_perfrom_partName.setText(partName);
				edt_actor_perfrom_partName.setSelection(partName.length());
			}
			
			// Only the first role-level tag is shown; its id is looked up by name among the
			// role-level tags.
			if(partShowsBean.getRoleLevelTags() != null && partShowsBean.getRoleLevelTags().size() > 0){
				String positonName = partShowsBean.getRoleLevelTags().get(0);
				rb_actor_perfrom_line_positon.setText(positonName);
				List<TagsBean> levels = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ROLELEVEL_TYPE, false);
				// The loop has no break, so if several tags share the name the last one's id wins;
				// with no match or a null list, linePisitionId stays 0.
				for (int i = 0; levels != null && i < levels.size(); i++) {
					if (positonName.equals(levels.get(i).getName())) {
						linePisitionId = levels.get(i).getId();
					}
				}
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

		// Each control gets its own listener over the same view references; onClick dispatches on
		// the clicked view's id, so the layout and text-field ids fall to the default branch and
		// do nothing.
		layout_add_experience
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
						edt_actor_perfrom_partName, edt_actor_perfrom_director,
						edt_actor_perfrom_actor, edt_actor_perfrom_intro));

		edt_actor_perfrom_filmName
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon, edt_actor_perfrom_filmName,
						edt_actor_perfrom_partName, edt_actor_perfrom_director,
						edt_actor_perfrom_actor, edt_actor_perfrom_intro));

		edt_actor_perfrom_partName
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));

		edt_actor_perfrom_director
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));
		edt_actor_perfrom_intro
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));

		rb_actor_perfrom_year
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));
		rb_actor_perfrom_year
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));
		rb_actor_perfrom_filmTheme
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));

		rb_actor_perfrom_line_positon
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));

		tv_actor_perfrom_cancel
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));
		tv_actor_perfrom_release
				.setOnClickListener(new AddExperienceOnClickListener(
						mPopWindow_addExperience, layout_add_experience,
						rb_actor_perfrom_year, rb_actor_perfrom_filmTheme,
						rb_actor_perfrom_line_positon,
						edt_actor_perfrom_filmName, edt_actor_perfrom_partName,
						edt_actor_perfrom_director, edt_actor_perfrom_actor,
						edt_actor_perfrom_intro));

		// A background drawable is set because older platform versions only let outside touches
		// and the back key dismiss a PopupWindow that has one.
		mPopWindow_addExperience.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow_addExperience.showAtLocation(contentView, Gravity.CENTER, 0,
				0);

		// Dims the activity behind the pop-up to 70% opacity; the dismiss listener restores full
		// opacity however the window closes.
		backgroundAlpha(0.70f);
		mPopWindow_addExperience
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					public void onDismiss() {
						backgroundAlpha(1f);
						mPopWindow_addExperience = null;
					}
				});

	}

	
	/**
	 * 处理文本的样式
	 * 
	 * @param rb_actor_perfrom_year
	 *            显示年份的按钮
	 */
	private void handleYearTextStyle(RadioButton rb_actor_perfrom_year) {
		String selectParam = rb_actor_perfrom_year.getText().toString();
		String texthint = mActivity.getResources().getString(R.string.years_mandatory);
		// Case 0 means nothing is chosen yet (empty text or the hint itself); case 1 means a real
		// value is shown.
		switch ((ToolsUtils.isEmpty(selectParam) || texthint.equals(selectParam)) ? 0
				: 1) {
		// The hint is styled from index 2 to its end, white while checked and in the must-input
		// style otherwise.
		case 0:
			if(rb_actor_perfrom_year.isChecked()){
				rb_actor_perfrom_year.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								texthint,
								2,
								texthint.length(),
								R.style.editActor_experience_must_input_text_white_style));
			}else{
				rb_actor_perfrom_year.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								texthint,
								2,
								texthint.length(),
								R.style.editActor_experience_must_input_text_style));
			}
			return;
		// A chosen value is styled in full, white while checked and gray otherwise.
		case 1:
			if(rb_actor_perfrom_year.isChecked()){
				rb_actor_perfrom_year.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								selectParam,
								0,
								selectParam.length(),
								R.style.editActor_experience_must_input_text_white_style));
			}else{
				rb_actor_perfrom_year.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								selectParam,
								0,
								selectParam.length(),
								R.style.editActor_experience_text_gray_style));
			}
		
			return;
		}
	}

	/**
	 * 处理文本的样式
	 * 
	 * @param rb_actor_perfrom_filmTheme
	 *            显示影片类型的按钮
	 */
	private void handleFlimTypeTextStyle(RadioButton rb_actor_perfrom_filmTheme) {
		// Same two cases as the year helper, but the hint is styled from index 4 onward.
		String selectParam = rb_actor_perfrom_filmTheme.getText().toString();
		String texthint = mActivity.getResources().getString(R.string.movieType_mandatory);
		LogUtil.log("selectParam:"+selectParam+"---texthint:"+texthint);
		LogUtil.log("rb_actor_perfrom_filmTheme.isChecked():"+rb_actor_perfrom_filmTheme.isChecked());
		switch ((ToolsUtils.isEmpty(selectParam) || texthint.equals(selectParam)) ? 0
				: 1) {
		case 0:
			if(rb_actor_perfrom_filmTheme.isChecked()){
				rb_actor_perfrom_filmTheme.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								texthint,
								4,
								texthint.length(),
								R.style.editActor_experience_must_input_text_white_style));
			}else{
				rb_actor_perfrom_filmTheme.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								texthint,
								4,
								texthint.length(),
								R.style.editActor_experience_must_input_text_style));
			}
			return;
		case 1:
			if(rb_actor_perfrom_filmTheme.isChecked()){
				rb_actor_perfrom_filmTheme.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								selectParam,
								0,
								selectParam.length(),
								R.style.editActor_experience_must_input_text_white_style));
			}else{
				rb_actor_perfrom_filmTheme.setText(StringUtil
						.getInstance()
						.handleTextStyle(
								mActivity,
								selectParam,
								0,
								selectParam.length(),
								R.style.editActor_experience_text_gray_style));
			}
			return;
		}
	}

	
	/** 年份数据集合　**/
	public  List<String> getYearsData() {
		// Builds ascending year strings from "1900" through the current year inclusive, so the
		// list has (current year − 1899) entries.
		List<String> list = new ArrayList<String>();
		int yearCurrent = Calendar.getInstance().get(Calendar.YEAR);
		for (int i_year = 1900; i_year <= yearCurrent; i_year++) {
			list.add(String.valueOf(i_year));
		}
		return list;
	}

	/**
	 * Opens a single-choice tag picker titled by titleStringID. Type 1 stores the chosen value
	 * text in filmType and type 2 stores the chosen id in linePisitionId. Any other type only
	 * changes the button text.
	 */
	private void selecFlag(final int type,final RadioButton radioButton,int titleStringID,List<TagsBean> tagsBeanList,boolean isShowUnLimited) {
		SelectOneTagPopupWindow selectOneFlagPopunWindow = new SelectOneTagPopupWindow(
				mActivity, parentView, mActivity.getResources()
						.getString(titleStringID), tagsBeanList,isShowUnLimited);
		selectOneFlagPopunWindow
				.setOnItemClcik(new ScrollingSelectionItemLisener() {
					@Override
					public void onclick(int id, String value) {
						if(type == 1){
							filmType = value;
						}else if (type == 2) {
							linePisitionId = id;
						} 
						radioButton.setText(value);
					}
				});
	}

	/**
	 * Opens a single-choice picker over getYearsData(); the chosen string becomes both the year
	 * field and the button text.
	 */
	private void selecYears(final RadioButton rb_actor_perfrom_year) {
		SelectOneFlagPopunWindow selectOneFlagPopunWindow = new SelectOneFlagPopunWindow(
				mActivity, parentView, mActivity.getResources().getString(
						R.string.selectPerfromYears), getYearsData(),false);

		selectOneFlagPopunWindow
				.setOnItemClcik(new ScrollingSelectionItemLisener() {
					@Override
					public void onclick(int position, String selectedYear) {
						year = selectedYear;
						rb_actor_perfrom_year.setText(selectedYear);
					}

				});

	}

	/**
	 * Non-static inner class, so it reads and writes the outer instance's year, filmType,
	 * linePisitionId, experienceId, mActivity and mCallBackListener. Its own popup field shadows
	 * the outer one and stays valid after the dismiss listener nulls the outer field.
	 */
	class AddExperienceOnClickListener implements View.OnClickListener {

		private RelativeLayout layout_add_experience;
		private PopupWindow mPopWindow_addExperience;

		// 年份
		private RadioButton rb_actor_perfrom_year;
		// 影片类型
		private RadioButton rb_actor_perfrom_filmTheme;
		// 角色级别
		private RadioButton rb_actor_perfrom_line_positon;

		// 角色名称
		private EditText edt_actor_perfrom_partName;
		// 影片的名称
		private EditText edt_actor_perfrom_filmName;
		// 导演
		private EditText edt_actor_perfrom_director;
		// 演员
		private EditText edt_actor_perfrom_actor;
		// 剧情简介
		private EditText edt_actor_perfrom_intro;

		public AddExperienceOnClickListener(PopupWindow mPopWindow_addExperience,
				RelativeLayout layout_add_experience,
				RadioButton rb_actor_perfrom_year,
				RadioButton rb_actor_perfrom_filmTheme,
				RadioButton rb_actor_perfrom_line_positon,
				EditText edt_actor_perfrom_filmName,
				EditText edt_actor_perfrom_partName,
				EditText edt_actor_perfrom_director,
				EditText edt_actor_perfrom_actor,
				EditText edt_actor_perfrom_intro) {
			super();
			this.layout_add_experience = layout_add_experience;
			this.mPopWindow_addExperience = mPopWindow_addExperience;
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
		 * EditTitle获得焦点
		 * 
		 * @param editText
		 */
		private void editTextGetFoucus(EditText editText) {
			// Touch-mode focusability must be turned on as well, or requestFocus can fail for a
			// touch-driven view.
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			editText.findFocus();
		}

		/**
		 * 隐藏键盘
		 */
		private void hideKeyboard() {
			// Only a text field that currently has focus is changed; the others keep their
			// focusability.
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
		 * EditTitle失去焦点
		 * 
		 * @param editText
		 */
		private void editTextRemoveFoucus(EditText editText) {
			// Focusability is dropped first and the focus state read afterwards, so onFocusChange
			// branches on the post-change state.
			editText.setFocusable(false);
			onFocusChange(editText, editText.isFocused());
		}

		/**
		 * 根据焦点显示或隐藏键盘
		 * 
		 * @param editText
		 */
		private void onFocusChange(final EditText editText, boolean hasFocus) {
			// Copied into a final local so the anonymous Runnable can capture it.
			final boolean isFocus = hasFocus;
			LogUtil.log("isFocus:" + isFocus);
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// toggleSoftInput flips the keyboard rather than forcing it open, so it hides
					// a keyboard that is already showing.
					if (isFocus) {
						(((InputMethodManager) editText.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE)))
								.toggleSoftInput(0,
										InputMethodManager.HIDE_NOT_ALWAYS);
					} else {
						(((InputMethodManager) editText.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE)))
								.hideSoftInputFromWindow(editText.getWindowToken(),
										0);
					}
				}
			});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rb_actor_perfrom_year:
				// The picker is opened first; its callback later overwrites the styled text with
				// the plain selected year.
				selecYears(rb_actor_perfrom_year);
				rb_actor_perfrom_year.setChecked(true);
				handleYearTextStyle(rb_actor_perfrom_year);

				// Only one of the three selector buttons stays checked. The role-level button has
				// no style helper, so only its checked state changes.
				rb_actor_perfrom_filmTheme.setChecked(false);
				handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);
				rb_actor_perfrom_line_positon.setChecked(false);
				break;
			case R.id.rb_actor_perfrom_filmTheme:
				List<TagsBean> filmThemeList = InitialInformationUtil.getInstance().getTagsBeanList(
						Constants.TAG_CREW_TYPE,
						false);
			
				// When the tag list is null the click changes nothing and no picker opens.
				if(filmThemeList != null){
					rb_actor_perfrom_filmTheme.setChecked(true);
					handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);

				rb_actor_perfrom_year.setChecked(false);
				handleYearTextStyle(rb_actor_perfrom_year);
				rb_actor_perfrom_line_positon.setChecked(false);
					selecFlag(1,rb_actor_perfrom_filmTheme,
							R.string.selectFileType, filmThemeList,false);
				}
				break;
			case R.id.rb_actor_perfrom_line_positon:
				List<TagsBean> linePostionList =  InitialInformationUtil.getInstance().getTagsBeanList(
						Constants.TAG_ROLELEVEL_TYPE,
						false);
				
				if(linePostionList != null){
					rb_actor_perfrom_line_positon.setChecked(true);
				rb_actor_perfrom_year.setChecked(false);
				handleYearTextStyle(rb_actor_perfrom_year);

				rb_actor_perfrom_filmTheme.setChecked(false);
				handleFlimTypeTextStyle(rb_actor_perfrom_filmTheme);
				selecFlag(2,rb_actor_perfrom_line_positon, R.string.selectPartLinePosition,
						linePostionList,false);
				}
				break;
			case R.id.tv_actor_perfrom_cancel:
				mPopWindow_addExperience.dismiss();
				break;
			case R.id.tv_actor_perfrom_release:
				String filmName = edt_actor_perfrom_filmName.getText().toString();
				String partName = edt_actor_perfrom_partName.getText().toString();
				rb_actor_perfrom_line_positon.getText().toString();
				String diretor = edt_actor_perfrom_director.getText().toString();
				String actor = edt_actor_perfrom_actor.getText().toString();
				String other = edt_actor_perfrom_intro.getText().toString();
				// Checks run in this order: year, film type, film name, role name. The first empty
				// one shows a toast, and break leaves the pop-up open. Director, actors and
				// synopsis are optional and may be empty strings.
				if(ToolsUtils.isEmpty(year)){
					ToastUtil.showToast(mActivity, "年份不能为空");
					break;
				}
				if(ToolsUtils.isEmpty(filmType)){
					ToastUtil.showToast(mActivity, "影片类型不能为空");
					break;
				}
				if(ToolsUtils.isEmpty(filmName)){
					ToastUtil.showToast(mActivity, "影片名不能为空");
					break;
				}
				if(ToolsUtils.isEmpty(partName)){
					ToastUtil.showToast(mActivity, "角色名不能为空");
					break;
				}
				
				
				// experienceId is 0 unless show() loaded an entry, and linePisitionId is 0 unless
				// a role level was matched or picked.
				mCallBackListener.response(experienceId,year, filmType, filmName,partName,linePisitionId,
						diretor,actor, other);
				
				// Dismissing after the callback triggers the dismiss listener, which restores the
				// window alpha and clears the outer popup field.
				mPopWindow_addExperience.dismiss();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Applies to the whole activity window: 0.70f while the pop-up is open and 1f after it closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mActivity.getWindow().setAttributes(lp);
	}

	/**
	 * Called at most once per release click, only after all four required values are non-empty,
	 * and before the pop-up is dismissed.
	 */
	public interface CallBackListener {
		/**
		 * experienceId is 0 for a new entry. linePositionId is the edited item's role level or the
		 * one the role-level picker set, 0 when none.
		 */
		public void response(int experienceId,String year, String filmType, String filmName,String partName,int linePositionId,String director,
				String actor, String other);
	}

}
