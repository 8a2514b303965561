/*
 * Shows an actor's basic profile from a serializable model. newInstance stores the model in the
 * fragment arguments, and onCreate reads it back. onCreateView inflates the layout, binds the view
 * fields and calls setDataToView. For each optional value, that method hides the row and its
 * separator when the value is empty, and otherwise shows them and fills the text. The character
 * and speciality tag lists are shown in two TagFlowLayouts through adapters that read the lists
 * stored on the fragment. onDestroyView releases the bound views.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.tagflowlayout.FlowLayout;
import com.midalin.vbn.custom.tagflowlayout.TagAdapter;
import com.midalin.vbn.custom.tagflowlayout.TagFlowLayout;
import com.midalin.vbn.modle.httpmodel.ActorBasicInfoModel;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.List;

/**
 * The view fields below are filled by the companion ViewBinder during ButterKnife.bind. They are
 * valid only between onCreateView and onDestroyView.
 */
public class ActorDetailBasicInfoFragment extends BaseFragment {
	/**
	 * The bundle key that newInstance writes and onCreate reads. Both sides must use this same
	 * constant.
	 */
	private static final String ARG_PARAM1 = "actorBasicInfoModel";

	/**
	 * Separators and headers only need visibility changes, so most of them are declared as View or
	 * TextView.
	 */
	@Bind(R.id.line_actorDetail_basicInfo_actorIntro1)
	View line_actorDetail_basicInfo_actorIntro1;
	@Bind(R.id.line_actorDetail_basicInfo_residentCity1)
	View line_actorDetail_basicInfo_residentCity1;
	@Bind(R.id.line_actorDetail_basicInfo_graduatedSchool1)
	View line_actorDetail_basicInfo_graduatedSchool1;
	@Bind(R.id.line_actorDetail_basicInfo_studyProfession1)
	View line_actorDetail_basicInfo_studyProfession1;
	@Bind(R.id.line_actorDetail_basicInfo_personalLabel)
	View line_actorDetail_basicInfo_personalLabel;
	@Bind(R.id.line_actorDetail_basicInfo_specialtyLabel)
	View line_actorDetail_basicInfo_specialtyLabel;
	@Bind(R.id.tv_actorDetail_basicInfo_actorIntro1)
	TextView tv_actorDetail_basicInfo_actorIntro1;
	@Bind(R.id.tv_actorDetail_basicInfo_actorSex)
	TextView tv_actorDetail_basicInfo_actorSex;
	@Bind(R.id.tv_actorDetail_basicInfo_birthday)
	TextView tv_actorDetail_basicInfo_birthday;
	@Bind(R.id.tv_actorDetail_basicInfo_constellation)
	TextView tv_actorDetail_basicInfo_constellation;
	@Bind(R.id.tv_actorDetail_basicInfo_height)
	TextView tv_actorDetail_basicInfo_height;
	@Bind(R.id.tv_actorDetail_basicInfo_weight)
	TextView tv_actorDetail_basicInfo_weight;
	@Bind(R.id.tv_actorDetail_basicInfo_ages)
	TextView tv_actorDetail_basicInfo_ages;
	@Bind(R.id.tv_actorDetail_basicInfo_residentCity)
	TextView tv_actorDetail_basicInfo_residentCity;
	@Bind(R.id.tv_actorDetail_basicInfo_brokerName)
	TextView tv_actorDetail_basicInfo_brokerName;
	@Bind(R.id.tv_actorDetail_basicInfo_brokerMobile)
	TextView tv_actorDetail_basicInfo_brokerMobile;
	@Bind(R.id.tv_actorDetail_basicInfo_graduatedSchool)
	TextView tv_actorDetail_basicInfo_graduatedSchool;
	@Bind(R.id.tv_actorDetail_basicInfo_studyProfession)
	TextView tv_actorDetail_basicInfo_studyProfession;
	@Bind(R.id.tv_actorDetail_basicInfo_personalLabel)
	TextView tv_actorDetail_basicInfo_personalLabel;
	@Bind(R.id.tv_actorDetail_basicInfo_specialtyLabel)
	TextView tv_actorDetail_basicInfo_specialtyLabel;
	@Bind(R.id.tv_actorDetail_basicInfo_actorIntro)
	TextView tv_actorDetail_basicInfo_actorIntro;
	/**
	 * The tag containers. Each one gets a TagAdapter only when its list has entries.
	 */
	@Bind(R.id.fl_actorDetail_basicInfo_personalLabel)
	TagFlowLayout fl_actorDetail_basicInfo_personalLabel;
	@Bind(R.id.fl_actorDetail_basicInfo_specialtyLabel)
	TagFlowLayout fl_actorDetail_basicInfo_specialtyLabel;
	/**
	 * Each row layout is paired with a separator field. Both are RelativeLayouts, and both are
	 * hidden or shown together.
	 */
	@Bind(R.id.layout_actorDetail_basicInfo_birthday1)
	RelativeLayout layout_actorDetail_basicInfo_birthday1;
	@Bind(R.id.line_actorDetail_basicInfo_birthday1)
	RelativeLayout line_actorDetail_basicInfo_birthday1;
	@Bind(R.id.layout_actorDetail_basicInfo_height1)
	RelativeLayout layout_actorDetail_basicInfo_height1;
	/**
	 * The id uses the line1_ prefix, unlike the field name. The ViewBinder uses the same id.
	 */
	@Bind(R.id.line1_actorDetail_basicInfo_height1)
	RelativeLayout line_actorDetail_basicInfo_height1;
	@Bind(R.id.layout_actorDetail_basicInfo_ages1)
	RelativeLayout layout_actorDetail_basicInfo_ages1;
	@Bind(R.id.line_actorDetail_basicInfo_ages1)
	RelativeLayout line_actorDetail_basicInfo_ages1;
	@Bind(R.id.layout_actorDetail_basicInfo_weight1)
	RelativeLayout layout_actorDetail_basicInfo_weight1;
	@Bind(R.id.line_actorDetail_basicInfo_weight1)
	RelativeLayout line_actorDetail_basicInfo_weight1;
	@Bind(R.id.layout_actorDetail_basicInfo_constellation)
	RelativeLayout layout_actorDetail_basicInfo_constellation;
	@Bind(R.id.line_actorDetail_basicInfo_constellation)
	RelativeLayout line_actorDetail_basicInfo_constellation;
	@Bind(R.id.layout_actorDetail_basicInfo_residentCity1)
	RelativeLayout layout_actorDetail_basicInfo_residentCity1;
	@Bind(R.id.layout_actorDetail_basicInfo_graduatedSchool1)
	RelativeLayout layout_actorDetail_basicInfo_graduatedSchool1;
	@Bind(R.id.layout_actorDetail_basicInfo_studyProfession1)
	RelativeLayout layout_actorDetail_basicInfo_studyProfession1;
	/**
	 * This stays null when the fragment has no arguments, and setDataToView then returns early.
	 */
	private ActorBasicInfoModel actorBasicInfoModel;
	private String characterTagsStr;
	/**
	 * Assigned in setDataToView and read by the personal-label adapter on every getView call. It
	 * must be set before handlePersonalLabel runs.
	 */
	private List<String> characterTags;
	/**
	 * The speciality list plays the same role for the speciality-label adapter.
	 */
	private List<String> specialityTags;

	/**
	 * Android recreates fragments through the no-argument constructor. For that reason the model
	 * travels in the arguments bundle and not as a constructor parameter.
	 */
	public ActorDetailBasicInfoFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param actorBasicInfoModel
	 *            Parameter 1.
	 * @return A new instance of fragment ActorDetailBasicInfoFragment.
	 */
	public static ActorDetailBasicInfoFragment newInstance(
			ActorBasicInfoModel actorBasicInfoModel) {
		// Callers should use this factory, because it is the only path shown that sets the
		// arguments onCreate expects.
		ActorDetailBasicInfoFragment fragment = new ActorDetailBasicInfoFragment();
		Bundle args = new Bundle();
		// putSerializable only accepts a Serializable, so the model type must implement it. A null
		// model is stored as null.
		args.putSerializable(ARG_PARAM1, actorBasicInfoModel);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment built directly with the constructor has null arguments, so the model stays
		// null.
		if (getArguments() != null) {
			// On recreation the framework restores the arguments, so the model is read back from
			// them in the same way.
			actorBasicInfoModel = (ActorBasicInfoModel) getArguments()
					.getSerializable(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view=inflater.inflate(R.layout.frag_aclient_detail_basic_info, container,
				false);
		// Binding has to come before setDataToView; otherwise every view field is still null.
		ButterKnife.bind(this, view);
		// Runs on every view creation, so a recreated view is filled again from the same model.
		setDataToView();
		return view;
	}

	/**
	 * 处理性格标签
	 */
	private void handlePersonalLabel() {
		// The adapter wraps characterTags. For each position, getView inflates a fresh tag
		// TextView and sets its text from characterTags.get(position), not from the o argument.
		fl_actorDetail_basicInfo_personalLabel
				.setAdapter(new TagAdapter<String>(characterTags) {
					@Override
					public View getView(FlowLayout parent, int position, String o) {
						// The cast requires the root of the frag_actor_detail_tag layout to be a
						// TextView.
						TextView tv = (TextView) View.inflate(getActivity(),
								R.layout.frag_actor_detail_tag, null);
						tv.setText(characterTags.get(position));
						return tv;
					}
				});
	}

	/**
	 * 处理专业标签
	 */
	private void handleSpecialtyLabel() {
		// Same pattern for speciality tags. The text comes from specialityTags.get(position), so
		// the field and the adapter's list must stay the same list.
		fl_actorDetail_basicInfo_specialtyLabel
				.setAdapter(new TagAdapter<String>(specialityTags) {
					@Override
					public View getView(FlowLayout parent, int position, String o) {
						TextView tv = (TextView) View.inflate(getActivity(),
								R.layout.frag_actor_detail_tag, null);
						tv.setText(specialityTags.get(position));
						return tv;
					}
				});
	}

	/**
	 * Reads every value from the model's data and applies it to the bound views. If the model or
	 * its data is null, it returns before changing anything, leaving the layout's default
	 * visibility.
	 */
	private void setDataToView() {
		if (actorBasicInfoModel == null
				|| actorBasicInfoModel.getData() == null) {
			return;
		}
		LogUtil.log("actorBasicInfoModel:" + actorBasicInfoModel.toString());
		actorBasicInfoModel.getData().getActorName();
		// The gender code is turned into display text by HandleDataUtil.getGender, and that row is
		// always filled.
		int gender = actorBasicInfoModel.getData().getGender();
		actorBasicInfoModel.getData().getBirthDate();
		List<String> zodiacTags = actorBasicInfoModel.getData()
				.getZodiacTags();
		String height = actorBasicInfoModel.getData().getHeightIntervel();
		String weight = actorBasicInfoModel.getData().getWeightIntervel();
		String age = actorBasicInfoModel.getData().getAgeIntervel();
		List<String> agesTags = actorBasicInfoModel.getData().getAgeTags();
		String cityName = actorBasicInfoModel.getData().getCity();
		String school = actorBasicInfoModel.getData().getSchool();
		String major = actorBasicInfoModel.getData().getMajor();
		String intro = actorBasicInfoModel.getData().getIntro();
		characterTags = actorBasicInfoModel.getData()
				.getCharacterTags();
		specialityTags = actorBasicInfoModel.getData()
				.getSpecialityTags();
		tv_actorDetail_basicInfo_actorSex
				.setText(HandleDataUtil.getGender(gender));
		// 出生日期
		if (ToolsUtils.isEmpty(age)) {
			// Every optional row follows one pattern. On an empty value, the row and its separator
			// become GONE so the list closes up. Otherwise both are set VISIBLE explicitly and the
			// text is filled, so the result never depends on the layout defaults.
			layout_actorDetail_basicInfo_birthday1.setVisibility(View.GONE);
			line_actorDetail_basicInfo_birthday1.setVisibility(View.GONE);
		} else {
			layout_actorDetail_basicInfo_birthday1.setVisibility(View.VISIBLE);
			line_actorDetail_basicInfo_birthday1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_birthday.setText(age);
		}
		// 身高
		if (ToolsUtils.isEmpty(height)) {
			// The height interval string is shown as is, with no unit added here.
			layout_actorDetail_basicInfo_height1.setVisibility(View.GONE);
			line_actorDetail_basicInfo_height1.setVisibility(View.GONE);
		} else {
			layout_actorDetail_basicInfo_height1.setVisibility(View.VISIBLE);
			line_actorDetail_basicInfo_height1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_height.setText(height);
		}
		// 体重
		if (ToolsUtils.isEmpty(weight)) {
			layout_actorDetail_basicInfo_weight1.setVisibility(View.GONE);
			line_actorDetail_basicInfo_weight1.setVisibility(View.GONE);
		} else {
			layout_actorDetail_basicInfo_weight1.setVisibility(View.VISIBLE);
			line_actorDetail_basicInfo_weight1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_weight.setText(weight);
		}
		LogUtil.log("agesTags:"+agesTags);
		// 年龄范围
		if (ToolsUtils.isEmptyList(agesTags)) {
			// Only the first age tag is shown; for example, a list of two tags shows just the
			// first one.
			layout_actorDetail_basicInfo_ages1.setVisibility(View.GONE);
			line_actorDetail_basicInfo_ages1.setVisibility(View.GONE);
		} else {
			layout_actorDetail_basicInfo_ages1.setVisibility(View.VISIBLE);
			line_actorDetail_basicInfo_ages1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_ages.setText(agesTags.get(0));
		}
		// 星座
		LogUtil.log("zodiacTags:"+zodiacTags);
		if (ToolsUtils.isEmptyList(zodiacTags)) {
			layout_actorDetail_basicInfo_constellation.setVisibility(View.GONE);
			line_actorDetail_basicInfo_constellation.setVisibility(View.GONE);
		} else {
			layout_actorDetail_basicInfo_constellation.setVisibility(View.VISIBLE);
			line_actorDetail_basicInfo_constellation.setVisibility(View.VISIBLE);
			// As with ages, only the first zodiac tag is shown.
			tv_actorDetail_basicInfo_constellation.setText(zodiacTags.get(0));
		}
		// 居住地
		if (ToolsUtils.isEmpty(cityName)) {
			layout_actorDetail_basicInfo_residentCity1.setVisibility(View.GONE);
			// This separator is a plain View, but the same hide-or-show rule applies.
			line_actorDetail_basicInfo_residentCity1.setVisibility(View.GONE);
		} else {
			layout_actorDetail_basicInfo_residentCity1.setVisibility(View.VISIBLE);
			line_actorDetail_basicInfo_residentCity1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_residentCity.setText(cityName);
		}
		//毕业院校
		if (ToolsUtils.isEmpty(school)) {
			layout_actorDetail_basicInfo_graduatedSchool1.setVisibility(View.GONE);
			line_actorDetail_basicInfo_graduatedSchool1.setVisibility(View.GONE);
		} else {
			layout_actorDetail_basicInfo_graduatedSchool1.setVisibility(View.VISIBLE);
			line_actorDetail_basicInfo_graduatedSchool1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_graduatedSchool.setText(school);
		}
		//学习专业
		if (ToolsUtils.isEmpty(major)) {
			// Here the separator is toggled before the row. The order does not matter because both
			// get the same visibility.
			line_actorDetail_basicInfo_studyProfession1.setVisibility(View.GONE);
			layout_actorDetail_basicInfo_studyProfession1.setVisibility(View.GONE);
		} else {
			line_actorDetail_basicInfo_studyProfession1.setVisibility(View.VISIBLE);
			layout_actorDetail_basicInfo_studyProfession1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_studyProfession.setText(major);
		}
		//个人介绍
		if (ToolsUtils.isEmpty(intro)) {
			// The introduction has three parts, the separator, the header and the body text. All
			// three are hidden together so no empty header is left behind.
			line_actorDetail_basicInfo_actorIntro1.setVisibility(View.GONE);
			tv_actorDetail_basicInfo_actorIntro1.setVisibility(View.GONE);
			tv_actorDetail_basicInfo_actorIntro.setVisibility(View.GONE);
		} else {
			line_actorDetail_basicInfo_actorIntro1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_actorIntro1.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_actorIntro.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_actorIntro.setText(intro);
		}
		//性格标签
		if (ToolsUtils.isEmptyList(characterTags)) {
			// When the list is empty, no adapter is set, so the flow layout stays empty as well as
			// hidden.
			line_actorDetail_basicInfo_personalLabel.setVisibility(View.GONE);
			tv_actorDetail_basicInfo_personalLabel.setVisibility(View.GONE);
			fl_actorDetail_basicInfo_personalLabel.setVisibility(View.GONE);
		} else {
			line_actorDetail_basicInfo_personalLabel.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_personalLabel.setVisibility(View.VISIBLE);
			fl_actorDetail_basicInfo_personalLabel.setVisibility(View.VISIBLE);
			// Safe to call here because characterTags was assigned above from the same data
			// object.
			handlePersonalLabel();
		}
		//特长标签
		if (ToolsUtils.isEmptyList(specialityTags)) {
			line_actorDetail_basicInfo_specialtyLabel.setVisibility(View.GONE);
			tv_actorDetail_basicInfo_specialtyLabel.setVisibility(View.GONE);
			fl_actorDetail_basicInfo_specialtyLabel.setVisibility(View.GONE);
		} else {
			line_actorDetail_basicInfo_specialtyLabel.setVisibility(View.VISIBLE);
			tv_actorDetail_basicInfo_specialtyLabel.setVisibility(View.VISIBLE);
			fl_actorDetail_basicInfo_specialtyLabel.setVisibility(View.VISIBLE);
			// Called only after specialityTags has been assigned and checked to have entries.
			handleSpecialtyLabel();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears every bound field. Nothing may touch the views until the next onCreateView binds
		// them again.
		ButterKnife.unbind(this);
	}
}
