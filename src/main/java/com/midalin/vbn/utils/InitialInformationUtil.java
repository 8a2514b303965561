/*
 * Serves tag lists for pickers from the server's initial-information JSON kept in the application
 * cache under "initial_information". Each tag getter first calls getInitialInformation and stores
 * the result in the static dataBean, so once a parse succeeds, later calls reuse that object and
 * do not read the cache again. Empty tag lists come back as null, so callers only need to test for
 * null. The getters that put an id-0 "不限" entry first return null unless the server supplied at
 * least one tag.
 */
package com.midalin.vbn.utils;

import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.modle.httpmodel.InitialInformationModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class InitialInformationUtil {
	public static InitialInformationUtil instance = null;
	/**
	 * Shared parsed data, written by each tag getter and by getDemoVideoBean with whatever
	 * getInitialInformation returns. A null result leaves it null, so the next call tries the
	 * cache again.
	 */
	public static InitialInformationModel.DataBean dataBean;
	public static InitialInformationUtil getInstance(){
		if(instance == null){
			synchronized (InitialInformationUtil.class){
				if(instance == null){
					instance = new InitialInformationUtil();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Returns dataBean when it is already set; otherwise it parses the cached JSON but does not
	 * store the result itself, leaving that to the caller's assignment. Returns null when the
	 * cache entry is empty or its data part is absent.
	 */
	private InitialInformationModel.DataBean getInitialInformation(){
		if(dataBean != null){
			return dataBean;
		}else{
			String initialInfromationJson = MyApplication.getMyApplication().getAche().getAsString("initial_information");
			if(!ToolsUtils.isEmpty(initialInfromationJson)){
				Gson gson = new Gson();
				InitialInformationModel initialInformationModel = gson.fromJson(initialInfromationJson, InitialInformationModel.class);
				if(initialInformationModel.getData() != null){
					return initialInformationModel.getData();
				}
			}
		}
		return null;
	}
	
	public List<TagsBean> getAgeTagsBeanList(){
		dataBean = getInitialInformation();
		if(dataBean == null){
			return null;
		}else{
			List<TagsBean> ageTagsBeanList = new ArrayList<>();
			TagsBean tagsBean = new TagsBean();
			// Id 0 marks the "不限" entry; getTagIdByName also returns 0 when nothing matches, so
			// callers see the two cases the same way.
			tagsBean.setId(0);
			tagsBean.setName("不限");
			ageTagsBeanList.add(tagsBean);
			//服务其获取年龄标签
			List<TagsBean> ageTags = dataBean.getAgeTags();
			if(!ToolsUtils.isEmptyList(ageTags)){
				ageTagsBeanList.addAll(ageTags);
			}
			
			// The placeholder alone means the server sent no age tags: with an empty ageTags the
			// list has size 1 and the result is null.
			if(ageTagsBeanList == null || ageTagsBeanList.size() <= 1){
				ageTagsBeanList = null;
			}
			return ageTagsBeanList;
		}
	}
	
	public List<TagsBean> getZodiacBeanList(){
		dataBean = getInitialInformation();
		if(dataBean == null){
			return null;
		}else{
			// Returns the list from getZodiacTags as is, without copying it; the character,
			// speciality, platform and theme getters below do the same.
			List<TagsBean> zodiacTagsBeanList = dataBean.getZodiacTags();
			if(zodiacTagsBeanList == null || zodiacTagsBeanList.size() == 0){
				zodiacTagsBeanList = null;
			}
			return zodiacTagsBeanList;
		}
	}
	
	public List<TagsBean> getCharacterTagsBeanList(){
		dataBean = getInitialInformation();
		if(dataBean == null){
			return null;
		}else{
			List<TagsBean> characterTagsBeanList = dataBean.getCharacterTags();
			if(characterTagsBeanList == null || characterTagsBeanList.size() == 0){
				characterTagsBeanList = null;
			}
			return characterTagsBeanList;
		}
	}

	public List<TagsBean> getSpecialityBeanList(){
		dataBean = getInitialInformation();
		if(dataBean == null){
			return null;
		}else{
			List<TagsBean> specialityTagsBeanList = dataBean.getSpecialityTags();
			if(specialityTagsBeanList == null || specialityTagsBeanList.size() == 0){
				specialityTagsBeanList = null;
			}
			return specialityTagsBeanList;
		}
	}

	public List<TagsBean> getPlatformTagsBeanList(){
		dataBean = getInitialInformation();
		if(dataBean == null){
			return null;
		}else{
			List<TagsBean> platformTagsBeanList = dataBean.getPlatformTags();
			if(platformTagsBeanList == null || platformTagsBeanList.size() == 0){
				platformTagsBeanList = null;
			}
			return platformTagsBeanList;
		}
	}

	public List<TagsBean> getThemeBeanList(){
		dataBean = getInitialInformation();
		if(dataBean == null){
			return null;
		}else{
			List<TagsBean> themeBeanList = dataBean.getTopicTags();
			if(themeBeanList == null || themeBeanList.size() == 0){
				themeBeanList = null;
			}
			return themeBeanList;
		}
	}

	public InitialInformationModel.DataBean.SampleVideosBean getDemoVideoBean(){
		dataBean = getInitialInformation();
		return dataBean == null ? null:dataBean.getSampleVideos();
	}

	/**
	 * General form of the getters above: type picks the list using the Constants tag types, and
	 * isShowUnLimit decides whether the id-0 placeholder goes first.
	 */
	public List<TagsBean> getTagsBeanList(int type,boolean isShowUnLimit){
		dataBean = getInitialInformation();
		if(dataBean == null){
			return null;
		}else{
			List<TagsBean> tagsBeanList = new ArrayList<>();
			if(isShowUnLimit){
				TagsBean tagsBean = new TagsBean();
				tagsBean.setId(0);
				tagsBean.setName("不限");
				tagsBeanList.add(tagsBean);
			}
			//服务其获取年龄标签
			List<TagsBean> tags = dataBean.getAgeTags();
			// tags starts out as the age tags, so a type that matches no case returns the age
			// tags.
			switch (type){
				case Constants.TAG_CREW_TYPE:
					tags =dataBean.getCrewTypes();
					break;
				case Constants.TAG_PLATFORM_TYPE:
					tags =dataBean.getPlatformTags();
					break;
				case Constants.TAG_TOPIC_TYPE:
					tags =dataBean.getTopicTags();
					break;
				case Constants.TAG_ROLELEVEL_TYPE:
					tags =dataBean.getRoleLevelTags();
					break;
				case Constants.TAG_HEIGHT_TYPE:
					tags =dataBean.getHeightTags();
					break;
				case Constants.TAG_WEIGHT_TYPE:
					tags =dataBean.getWeightTags();
					break;
				case Constants.TAG_FEEDBACK_TYPE:
					tags =dataBean.getFeedbackTags();
					break;
				case Constants.TAG_ACTORCATEGORY_TYPE:
					tags =dataBean.getActorCategoryTags();
					break;
				case Constants.TAG_CHARACTER_TYPE:
					tags =dataBean.getCharacterTags();
					break;
				case Constants.TAG_AGE_TYPE:
					tags = dataBean.getAgeTags();
					break;
				case Constants.TAG_SPECIALITY_TYPE:
					tags = dataBean.getSpecialityTags();
					break;
				case Constants.TAG_ZODIAC_TYPE:
					tags = dataBean.getZodiacTags();
					break;
				case Constants.TAG_POSTER_TYPE:
					tags = dataBean.getPosterTemplates();
					break;
			}
			
			if(!ToolsUtils.isEmptyList(tags)){
				tagsBeanList.addAll(tags);
			}
			// The size test counts the placeholder: with isShowUnLimit true and two server tags
			// the result has three entries, and with no server tags it is null.
			if(tagsBeanList == null || tagsBeanList.size() <= 1){
				tagsBeanList = null;
			}
			return tagsBeanList;
		}
	}
	
	/**
	 * Finds the id of the first tag whose name equals tagName after both are trimmed, so " Actor"
	 * matches "Actor ". Returns 0 for an empty list, an empty name or no match.
	 */
	public int getTagIdByName(List<TagsBean> tagsBeanList,String tagName){
		int tagId = 0;
		if(ToolsUtils.isEmptyList(tagsBeanList) || ToolsUtils.isEmpty(tagName)){
			return tagId;
		}
		String currentTagName = null;
		for (int i = 0; i < tagsBeanList.size(); i++) {
			TagsBean tagsBean = tagsBeanList.get(i);
			currentTagName = tagsBean.getName();
			if(!ToolsUtils.isEmpty(currentTagName) && currentTagName.trim().equals(tagName.trim())){
				tagId = tagsBean.getId();
				return tagId;
			}
		}
		return tagId;
	}
	
	public String getTagNameById(List<TagsBean> tagsBeanList,int tagId){
		String tagsbeanName = null;
		// Id 0 returns null at once, so the placeholder's name is never looked up; otherwise the
		// first tag with that id wins.
		if(ToolsUtils.isEmptyList(tagsBeanList) || tagId == 0){
			return tagsbeanName;
		}
		for (int i = 0; i < tagsBeanList.size(); i++) {
			TagsBean tagsBean = tagsBeanList.get(i);
			int currentTagId = tagsBean.getId();
			if(currentTagId == tagId){
				tagsbeanName = tagsBean.getName();
				return tagsbeanName;
			}
		}
		return tagsbeanName;
	}
}
