/*
 * Supplies the fixed option data for a two-level search menu: a top-level choice between people
 * and drama, the sub-tabs under each branch, the values under each sub-tab, plain string lists for
 * height and weight pickers, and a province-to-city table. Every SearchModel built here keeps its
 * display text in content and carries type_lv1 for its top-level branch; below the top level it
 * also carries type_lv2 for its sub-tab, so code handling a pick can trace the item back to its
 * branch and tab. Value lists are read from string-array resources through a Context, while the
 * top-level and sub-tab lists come from SearchTabEnum text and need no Context. Each value list
 * sets one fixed key string shared by all of its items. The city table is the only shared state:
 * it is filled on first use and the same map is returned to every later caller.
 */
package com.midalin.vbn.search.activity;

import android.content.Context;

import com.midalin.vbn.R;
import com.midalin.vbn.constant.SearchTabEnum;
import com.midalin.vbn.model.SearchModel;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Holds only static members. Every list method builds a new ArrayList on each call, so a caller
 * can change its list without affecting any other caller; the city map is the one object shared
 * across calls.
 */
public class SearchData {

	/**
	 * Keys are compared by reference (==), not by equals, so two keys with the same text are two
	 * separate entries. This is what lets one province name appear once per city. The map starts
	 * empty and is filled by getCityMap.
	 */
	private static IdentityHashMap<String,String> cityMap = new IdentityHashMap<String,String>();
	
	/**
	 * Builds the top-level list in a fixed order: people at index 0 and drama at index 1. Code
	 * that maps a spinner position to a branch relies on this order, so inserting or reordering
	 * entries shifts every position after the change.
	 */
	public static List<SearchModel> getSpinner(){
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		SearchModel model_people = new SearchModel();
		// Display text is whatever SearchTabEnum's toString returns for the constant, while
		// type_lv1 holds the constant itself, so handling a pick can compare enums instead of
		// parsing text; type_lv2 is left unset at this level.
		model_people.setContent(SearchTabEnum.SEARCH_SPINNER_PEOPLE.toString());
		model_people.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
		listModel.add(model_people);
		SearchModel model_drama = new SearchModel();
		model_drama.setContent(SearchTabEnum.SEARCH_SPINNER_DRAMA.toString());
		model_drama.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
		listModel.add(model_drama);
		// Always two items; nothing here depends on outside state, so repeated calls give equal
		// but separate lists.
		return listModel;
	}
	//MoreMenu
	//people
	public static List<SearchModel> getMoreTabPeopple(){
		// Builds the four people sub-tabs in the order QUALITY, EXPERIENCE, BASICMSG, RESIDENT,
		// each tagged type_lv1 PEOPLE and type_lv2 set to its own constant. The QUALITY,
		// EXPERIENCE and BASICMSG pairs are the same tags the matching getMoreTabPeopple value
		// methods put on their items, which is how a tab and its values can be paired.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		SearchModel model_qualitu = new SearchModel();
		model_qualitu.setContent(SearchTabEnum.SEARCH_MORETAB_QUALITY.toString());
		model_qualitu.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
		model_qualitu.type_lv2 = SearchTabEnum.SEARCH_MORETAB_QUALITY;
		listModel.add(model_qualitu);
		SearchModel model_experience = new SearchModel();
		model_experience.setContent(SearchTabEnum.SEARCH_MORETAB_EXPERIENCE.toString());
		model_experience.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
		model_experience.type_lv2 = SearchTabEnum.SEARCH_MORETAB_EXPERIENCE;
		listModel.add(model_experience);
		SearchModel model_basicmsg = new SearchModel();
		model_basicmsg.setContent(SearchTabEnum.SEARCH_MORETAB_BASICMSG.toString());
		model_basicmsg.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
		model_basicmsg.type_lv2 = SearchTabEnum.SEARCH_MORETAB_BASICMSG;
		listModel.add(model_basicmsg);
		SearchModel model_resident = new SearchModel();
		model_resident.setContent(SearchTabEnum.SEARCH_MORETAB_RESIDENT.toString());
		model_resident.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
		model_resident.type_lv2 = SearchTabEnum.SEARCH_MORETAB_RESIDENT;
		listModel.add(model_resident);
		return listModel;
	}
	//drama
	public static List<SearchModel> getMoreTabDrama(){
		// Builds the five drama sub-tabs in the order TYPE, THEME, ROLEDEMAND, BOOTTIME,
		// PLAYPLATFORM, all tagged type_lv1 DRAMA. Each item's type_lv2 equals the type_lv2 on
		// every item from the matching getMoreTabDrama value method, so pairing by tag holds even
		// though the value methods are written in a different order (boottime before roledemand).
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		SearchModel model_type = new SearchModel();
		model_type.setContent(SearchTabEnum.SEARCH_MORETAB_TYPE.toString());
		model_type.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
		model_type.type_lv2 = SearchTabEnum.SEARCH_MORETAB_TYPE;
		listModel.add(model_type);
		SearchModel model_theme = new SearchModel();
		model_theme.setContent(SearchTabEnum.SEARCH_MORETAB_THEME.toString());
		model_theme.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
		model_theme.type_lv2 = SearchTabEnum.SEARCH_MORETAB_THEME;
		listModel.add(model_theme);
		SearchModel model_roledemand = new SearchModel();
		model_roledemand.setContent(SearchTabEnum.SEARCH_MORETAB_ROLEDEMAND.toString());
		model_roledemand.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
		model_roledemand.type_lv2 = SearchTabEnum.SEARCH_MORETAB_ROLEDEMAND;
		listModel.add(model_roledemand);
		SearchModel model_boottime = new SearchModel();
		model_boottime.setContent(SearchTabEnum.SEARCH_MORETAB_BOOTTIME.toString());
		model_boottime.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
		model_boottime.type_lv2 = SearchTabEnum.SEARCH_MORETAB_BOOTTIME;
		listModel.add(model_boottime);
		SearchModel model_playplatform = new SearchModel();
		model_playplatform.setContent(SearchTabEnum.SEARCH_MORETAB_PLAYPLATFORM.toString());
		model_playplatform.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
		model_playplatform.type_lv2 = SearchTabEnum.SEARCH_MORETAB_PLAYPLATFORM;
		listModel.add(model_playplatform);
		return listModel;
	}
	
	//***********************************LV2 MORETAB_SPP********************************************//
	//quality
	public static List<SearchModel> getMoreTabPeoppleQuality(Context context){
		// Turns each entry of the quality string-array resource into one SearchModel, keeping
		// resource order; an array of n entries gives n items and an empty array gives an empty
		// list. getStringArray throws Resources.NotFoundException when the id does not resolve to
		// an array, so the context must be able to load this app's resources.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerpeople_moretab_quality);
		for(int i = 0;i<array.length;i++){
			// A new model per entry, so no two items in the list share state and a caller may
			// change one without affecting the others.
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// The key is the same for every item in this list, so it marks which list an item came
			// from, not which value it is; the chosen value exists only in content.
			model.setKey("persionLabel");
			// Setting both tags gives each value the same PEOPLE/QUALITY pair as the quality tab
			// from getMoreTabPeopple.
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_QUALITY;
			listModel.add(model);
		}
		// Items follow the order of the resource array; reordering that array changes the order
		// the options appear in, with nothing else in this class needing a change.
		return listModel;
	}
	//experience
	public static List<SearchModel> getMoreTabPeoppleExperience(Context context){
		// Same pattern as the quality list, built from the experience string-array resource and
		// tagged PEOPLE/EXPERIENCE.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerpeople_moretab_experience);
		for(int i = 0;i<array.length;i++){
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// Every item gets the key isHavePartShow; for a resource array of three entries the
			// result is three items that differ only in content.
			model.setKey("isHavePartShow");
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_EXPERIENCE;
			listModel.add(model);
		}
		return listModel;
	}
	//basicmsg
	public static List<SearchModel> getMoreTabPeoppleBasicmsg(Context context){
		// Same pattern again, built from the basicmsg string-array resource and tagged
		// PEOPLE/BASICMSG, with one item per array entry.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerpeople_moretab_basicmsg);
		for(int i = 0;i<array.length;i++){
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// Every basicmsg value shares the key sex, so a consumer that reads the key gets sex
			// for each of them and tells them apart only by content.
			model.setKey("sex");
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_PEOPLE;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_BASICMSG;
			listModel.add(model);
		}
		return listModel;
	}
	//basicmsg_height
	public static List<String> getMoreTabPeoppleBasicmsgHeight(Context context){
		// Copies the height resource entries into a new list of plain strings in resource order,
		// with no key or tags. Unlike the SearchModel lists, nothing in the result links it to a
		// sub-tab, so the caller must already know which picker the strings fill; an empty array
		// gives an empty list.
		List<String> listModel = new ArrayList<String>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerpeople_moretab_basicmsg_height);
		for(int i = 0;i<array.length;i++){
			listModel.add(array[i]);
		}
		return listModel;
	}
	
	//address
	public static IdentityHashMap<String,String> getCityMap(){
		// Fills the map only when it is empty, so the first call does the inserts and every later
		// call returns the same object unchanged. Because the field is shared, anything a caller
		// adds to or removes from the returned map is seen by all later callers, and if a caller
		// clears it, the next call fills it again.
		if(cityMap==null||!(cityMap.size()>0)){
			// new String makes a distinct key object on each line, and with reference keys each
			// line becomes its own entry. Example: the first two 河北省 lines leave size 2 with both
			// 石家庄市 and 邢台市 kept; with a repeated literal (one interned object) or a HashMap, the
			// second put would replace 石家庄市 and leave size 1.
			cityMap.put(new String("河北省"), "石家庄市");
			// Since no other object is identical to any of these keys, get with a province name
			// returns null. Cities are reached by iterating entrySet and comparing each key with
			// equals. IdentityHashMap also promises no iteration order, so the order of these
			// lines is not the order callers see.
			cityMap.put(new String("河北省"), "邢台市");
			cityMap.put(new String("河北省"), "廊坊市");
			cityMap.put(new String("河北省"), "保定市");
			cityMap.put(new String("河北省"), "衡水市");
			cityMap.put(new String("河北省"), "唐山市");
			cityMap.put(new String("河北省"), "张家口市");
			cityMap.put(new String("河北省"), "秦皇岛市");
			cityMap.put(new String("河北省"), "承德市");
			cityMap.put(new String("河北省"), "邯郸市");
			cityMap.put(new String("河北省"), "沧州市");
			cityMap.put(new String("山西省"), "太原市");
			cityMap.put(new String("山西省"), "阳泉市");
			cityMap.put(new String("山西省"), "运城市");
			cityMap.put(new String("山西省"), "长治市");
			cityMap.put(new String("山西省"), "忻州市");
			cityMap.put(new String("山西省"), "晋城市");
			cityMap.put(new String("山西省"), "临汾市");
			cityMap.put(new String("山西省"), "朔州市");
			cityMap.put(new String("山西省"), "吕梁市");
			cityMap.put(new String("山西省"), "大同市");
			cityMap.put(new String("山西省"), "晋中市");
			cityMap.put(new String("台湾省"), "台北市");
			cityMap.put(new String("台湾省"), "南投县");
			cityMap.put(new String("台湾省"), "新竹市");
			cityMap.put(new String("台湾省"), "屏东县");
			cityMap.put(new String("台湾省"), "新竹县");
			cityMap.put(new String("台湾省"), "高雄市");
			cityMap.put(new String("台湾省"), "云林县");
			cityMap.put(new String("台湾省"), "嘉义市");
			cityMap.put(new String("台湾省"), "澎湖县");
			cityMap.put(new String("台湾省"), "苗栗县");
			cityMap.put(new String("台湾省"), "基隆市");
			cityMap.put(new String("台湾省"), "嘉义县");
			cityMap.put(new String("台湾省"), "台北县");
			cityMap.put(new String("台湾省"), "台东县");
			cityMap.put(new String("台湾省"), "台中县");
			cityMap.put(new String("台湾省"), "台中市");
			cityMap.put(new String("台湾省"), "台南县");
			cityMap.put(new String("台湾省"), "宜兰县");
			cityMap.put(new String("台湾省"), "花莲县");
			cityMap.put(new String("台湾省"), "彰化县");
			cityMap.put(new String("台湾省"), "台南市");
			cityMap.put(new String("台湾省"), "高雄县");
			cityMap.put(new String("台湾省"), "桃园县");
			cityMap.put(new String("辽宁省"), "沈阳市");
			cityMap.put(new String("辽宁省"), "辽阳市");
			cityMap.put(new String("辽宁省"), "丹东市");
			cityMap.put(new String("辽宁省"), "盘锦市");
			cityMap.put(new String("辽宁省"), "大连市");
			cityMap.put(new String("辽宁省"), "锦州市");
			cityMap.put(new String("辽宁省"), "铁岭市");
			cityMap.put(new String("辽宁省"), "鞍山市");
			cityMap.put(new String("辽宁省"), "营口市");
			cityMap.put(new String("辽宁省"), "朝阳市");
			cityMap.put(new String("辽宁省"), "抚顺市");
			cityMap.put(new String("辽宁省"), "阜新市");
			cityMap.put(new String("辽宁省"), "葫芦岛市");
			// Which province's lines come next has no effect on the result; with identity keys
			// each put adds a separate entry no matter what is already in the map.
			cityMap.put(new String("吉林省"), "长春市");
			cityMap.put(new String("辽宁省"), "本溪市");
			cityMap.put(new String("吉林省"), "白山市");
			cityMap.put(new String("吉林省"), "吉林市");
			cityMap.put(new String("吉林省"), "松原市");
			cityMap.put(new String("吉林省"), "四平市");
			cityMap.put(new String("吉林省"), "白城市");
			cityMap.put(new String("吉林省"), "辽源市");
			cityMap.put(new String("吉林省"), "延边朝鲜族自治州");
			cityMap.put(new String("吉林省"), "通化市");
			cityMap.put(new String("黑龙江省"), "哈尔滨市");
			cityMap.put(new String("黑龙江省"), "七台河市");
			cityMap.put(new String("黑龙江省"), "大庆市");
			cityMap.put(new String("黑龙江省"), "黑河市");
			cityMap.put(new String("黑龙江省"), "齐齐哈尔市");
			cityMap.put(new String("黑龙江省"), "伊春市");
			cityMap.put(new String("黑龙江省"), "绥化市");
			cityMap.put(new String("黑龙江省"), "鹤岗市");
			cityMap.put(new String("黑龙江省"), "牡丹江市");
			cityMap.put(new String("黑龙江省"), "大兴安岭地区");
			cityMap.put(new String("黑龙江省"), "双鸭山市");
			cityMap.put(new String("黑龙江省"), "佳木斯市");
			cityMap.put(new String("黑龙江省"), "鸡西市");
			cityMap.put(new String("江苏省"), "南京市");
			cityMap.put(new String("江苏省"), "南通市");
			cityMap.put(new String("江苏省"), "镇江市");
			cityMap.put(new String("江苏省"), "无锡市");
			cityMap.put(new String("江苏省"), "连云港市");
			cityMap.put(new String("江苏省"), "泰州市");
			cityMap.put(new String("江苏省"), "徐州市");
			cityMap.put(new String("江苏省"), "淮安市");
			cityMap.put(new String("江苏省"), "宿迁市");
			cityMap.put(new String("江苏省"), "常州市");
			cityMap.put(new String("江苏省"), "盐城市");
			cityMap.put(new String("江苏省"), "苏州市");
			cityMap.put(new String("江苏省"), "扬州市");
			cityMap.put(new String("浙江省"), "杭州市");
			cityMap.put(new String("浙江省"), "金华市");
			cityMap.put(new String("浙江省"), "温州市");
			cityMap.put(new String("浙江省"), "衢州市");
			cityMap.put(new String("浙江省"), "嘉兴市");
			cityMap.put(new String("浙江省"), "舟山市");
			cityMap.put(new String("浙江省"), "湖州市");
			cityMap.put(new String("浙江省"), "台州市");
			cityMap.put(new String("浙江省"), "绍兴市");
			cityMap.put(new String("浙江省"), "丽水市");
			cityMap.put(new String("浙江省"), "宁波市");
			cityMap.put(new String("安徽省"), "合肥市");
			cityMap.put(new String("安徽省"), "六安市");
			cityMap.put(new String("安徽省"), "马鞍山市");
			cityMap.put(new String("安徽省"), "滁州市");
			cityMap.put(new String("安徽省"), "亳州市");
			cityMap.put(new String("安徽省"), "淮北市");
			cityMap.put(new String("安徽省"), "阜阳市");
			cityMap.put(new String("安徽省"), "芜湖市");
			cityMap.put(new String("安徽省"), "池州市");
			cityMap.put(new String("安徽省"), "铜陵市");
			cityMap.put(new String("安徽省"), "宿州市");
			cityMap.put(new String("安徽省"), "蚌埠市");
			cityMap.put(new String("安徽省"), "宣城市");
			cityMap.put(new String("安徽省"), "安庆市");
			cityMap.put(new String("安徽省"), "巢湖市");
			cityMap.put(new String("安徽省"), "淮南市");
			cityMap.put(new String("安徽省"), "黄山市");
			cityMap.put(new String("福建省"), "福州市");
			cityMap.put(new String("福建省"), "厦门市");
			cityMap.put(new String("福建省"), "南平市");
			cityMap.put(new String("福建省"), "莆田市");
			cityMap.put(new String("福建省"), "龙岩市");
			cityMap.put(new String("福建省"), "三明市");
			cityMap.put(new String("福建省"), "宁德市");
			cityMap.put(new String("福建省"), "泉州市");
			cityMap.put(new String("福建省"), "漳州市");
			cityMap.put(new String("江西省"), "南昌市");
			cityMap.put(new String("江西省"), "上饶市");
			cityMap.put(new String("江西省"), "景德镇市");
			cityMap.put(new String("江西省"), "赣州市");
			cityMap.put(new String("江西省"), "萍乡市");
			cityMap.put(new String("江西省"), "吉安市");
			cityMap.put(new String("江西省"), "九江市");
			cityMap.put(new String("江西省"), "宜春市");
			cityMap.put(new String("江西省"), "新余市");
			cityMap.put(new String("江西省"), "抚州市");
			cityMap.put(new String("江西省"), "鹰潭市");
			cityMap.put(new String("山东省"), "济南市");
			cityMap.put(new String("山东省"), "泰安市");
			cityMap.put(new String("山东省"), "德州市");
			cityMap.put(new String("山东省"), "东营市");
			cityMap.put(new String("山东省"), "威海市");
			cityMap.put(new String("山东省"), "聊城市");
			cityMap.put(new String("山东省"), "烟台市");
			cityMap.put(new String("山东省"), "日照市");
			cityMap.put(new String("山东省"), "青岛市");
			cityMap.put(new String("山东省"), "滨州市");
			cityMap.put(new String("山东省"), "潍坊市");
			cityMap.put(new String("山东省"), "莱芜市");
			cityMap.put(new String("山东省"), "淄博市");
			cityMap.put(new String("山东省"), "菏泽市");
			cityMap.put(new String("山东省"), "济宁市");
			cityMap.put(new String("山东省"), "临沂市");
			cityMap.put(new String("山东省"), "枣庄市");
			cityMap.put(new String("河南省"), "郑州市");
			cityMap.put(new String("河南省"), "信阳市");
			cityMap.put(new String("河南省"), "鹤壁市");
			cityMap.put(new String("河南省"), "漯河市");
			cityMap.put(new String("河南省"), "开封市");
			cityMap.put(new String("河南省"), "周口市");
			cityMap.put(new String("河南省"), "新乡市");
			cityMap.put(new String("河南省"), "三门峡市");
			cityMap.put(new String("河南省"), "洛阳市");
			cityMap.put(new String("河南省"), "驻马店市");
			cityMap.put(new String("河南省"), "焦作市");
			cityMap.put(new String("河南省"), "南阳市");
			cityMap.put(new String("河南省"), "平顶山市");
			cityMap.put(new String("河南省"), "济源市");
			cityMap.put(new String("河南省"), "濮阳市");
			cityMap.put(new String("河南省"), "商丘市");
			cityMap.put(new String("河南省"), "安阳市");
			cityMap.put(new String("河南省"), "许昌市");
			cityMap.put(new String("湖北省"), "武汉市");
			cityMap.put(new String("湖北省"), "襄樊市");
			cityMap.put(new String("湖北省"), "咸宁市");
			cityMap.put(new String("湖北省"), "黄石市");
			cityMap.put(new String("湖北省"), "神农架林区");
			cityMap.put(new String("湖北省"), "鄂州市");
			cityMap.put(new String("湖北省"), "随州市");
			cityMap.put(new String("湖北省"), "十堰市");
			cityMap.put(new String("湖北省"), "恩施土家族苗族自治州");
			cityMap.put(new String("湖北省"), "荆门市");
			cityMap.put(new String("湖北省"), "仙桃市");
			cityMap.put(new String("湖北省"), "荆州市");
			cityMap.put(new String("湖北省"), "孝感市");
			cityMap.put(new String("湖北省"), "天门市");
			cityMap.put(new String("湖北省"), "宜昌市");
			cityMap.put(new String("湖北省"), "黄冈市");
			cityMap.put(new String("湖北省"), "潜江市");
			cityMap.put(new String("湖南省"), "长沙市");
			cityMap.put(new String("湖南省"), "怀化市");
			cityMap.put(new String("湖南省"), "湘潭市");
			cityMap.put(new String("湖南省"), "张家界市");
			cityMap.put(new String("湖南省"), "娄底市");
			cityMap.put(new String("湖南省"), "衡阳市");
			cityMap.put(new String("湖南省"), "益阳市");
			cityMap.put(new String("湖南省"), "湘西土家族苗族自治州");
			cityMap.put(new String("湖南省"), "邵阳市");
			cityMap.put(new String("湖南省"), "郴州市");
			cityMap.put(new String("湖南省"), "岳阳市");
			cityMap.put(new String("湖南省"), "永州市");
			cityMap.put(new String("湖南省"), "株洲市");
			cityMap.put(new String("湖南省"), "常德市");
			cityMap.put(new String("广东省"), "广州市");
			cityMap.put(new String("广东省"), "江门市");
			cityMap.put(new String("广东省"), "云浮市");
			cityMap.put(new String("广东省"), "梅州市");
			cityMap.put(new String("广东省"), "珠海市");
			cityMap.put(new String("广东省"), "东莞市");
			cityMap.put(new String("广东省"), "湛江市");
			cityMap.put(new String("广东省"), "汕尾市");
			cityMap.put(new String("广东省"), "汕头市");
			cityMap.put(new String("广东省"), "中山市");
			cityMap.put(new String("广东省"), "茂名市");
			cityMap.put(new String("广东省"), "河源市");
			cityMap.put(new String("广东省"), "韶关市");
			cityMap.put(new String("广东省"), "潮州市");
			cityMap.put(new String("广东省"), "肇庆市");
			cityMap.put(new String("广东省"), "阳江市");
			cityMap.put(new String("广东省"), "佛山市");
			cityMap.put(new String("广东省"), "揭阳市");
			cityMap.put(new String("广东省"), "惠州市");
			cityMap.put(new String("广东省"), "深圳市");
			cityMap.put(new String("广东省"), "清远市");
			cityMap.put(new String("甘肃省"), "兰州市");
			cityMap.put(new String("甘肃省"), "酒泉市");
			cityMap.put(new String("甘肃省"), "甘南藏族自治州");
			cityMap.put(new String("甘肃省"), "嘉峪关市");
			cityMap.put(new String("甘肃省"), "庆阳市");
			cityMap.put(new String("甘肃省"), "武威市");
			cityMap.put(new String("甘肃省"), "定西市");
			cityMap.put(new String("甘肃省"), "金昌市");
			cityMap.put(new String("甘肃省"), "张掖市");
			cityMap.put(new String("甘肃省"), "陇南市");
			cityMap.put(new String("甘肃省"), "白银市");
			cityMap.put(new String("甘肃省"), "平凉市");
			cityMap.put(new String("甘肃省"), "临夏回族自治州");
			cityMap.put(new String("甘肃省"), "天水市");
			cityMap.put(new String("四川省"), "成都市");
			cityMap.put(new String("四川省"), "泸州市");
			cityMap.put(new String("四川省"), "资阳市");
			cityMap.put(new String("四川省"), "内江市");
			cityMap.put(new String("四川省"), "广安市");
			cityMap.put(new String("四川省"), "德阳市");
			cityMap.put(new String("四川省"), "阿坝藏族羌族自治州");
			cityMap.put(new String("四川省"), "乐山市");
			cityMap.put(new String("四川省"), "达州市");
			cityMap.put(new String("四川省"), "绵阳市");
			cityMap.put(new String("四川省"), "甘孜藏族自治州");
			cityMap.put(new String("四川省"), "南充市");
			cityMap.put(new String("四川省"), "自贡市");
			cityMap.put(new String("四川省"), "雅安市");
			cityMap.put(new String("四川省"), "广元市");
			cityMap.put(new String("四川省"), "凉山彝族自治州");
			cityMap.put(new String("四川省"), "眉山市");
			cityMap.put(new String("四川省"), "攀枝花市");
			cityMap.put(new String("四川省"), "巴中市");
			cityMap.put(new String("四川省"), "遂宁市");
			cityMap.put(new String("四川省"), "宜宾市");
			cityMap.put(new String("贵州省"), "贵阳市");
			cityMap.put(new String("贵州省"), "毕节地区");
			cityMap.put(new String("贵州省"), "六盘水市");
			cityMap.put(new String("贵州省"), "黔西南布依族苗族自治州");
			cityMap.put(new String("贵州省"), "遵义市");
			cityMap.put(new String("贵州省"), "黔东南苗族侗族自治州");
			cityMap.put(new String("贵州省"), "安顺市");
			cityMap.put(new String("贵州省"), "黔南布依族苗族自治州");
			cityMap.put(new String("贵州省"), "铜仁地区");
			cityMap.put(new String("海南省"), "海口市");
			cityMap.put(new String("海南省"), "文昌市");
			cityMap.put(new String("海南省"), "屯昌县");
			cityMap.put(new String("海南省"), "三亚市");
			cityMap.put(new String("海南省"), "陵水黎族自治县");
			cityMap.put(new String("海南省"), "万宁市");
			cityMap.put(new String("海南省"), "临高县");
			cityMap.put(new String("海南省"), "五指山市");
			cityMap.put(new String("海南省"), "保亭黎族苗族自治县");
			cityMap.put(new String("海南省"), "东方市");
			cityMap.put(new String("海南省"), "白沙黎族自治县");
			cityMap.put(new String("海南省"), "琼海市");
			cityMap.put(new String("海南省"), "琼中黎族苗族自治县");
			cityMap.put(new String("海南省"), "澄迈县");
			cityMap.put(new String("海南省"), "昌江黎族自治县");
			cityMap.put(new String("海南省"), "儋州市");
			cityMap.put(new String("海南省"), "定安县");
			cityMap.put(new String("海南省"), "乐东黎族自治县");
			cityMap.put(new String("云南省"), "昆明市");
			cityMap.put(new String("云南省"), "西双版纳傣族自治州");
			cityMap.put(new String("云南省"), "曲靖市");
			cityMap.put(new String("云南省"), "迪庆藏族自治州");
			cityMap.put(new String("云南省"), "思茅市");
			cityMap.put(new String("云南省"), "楚雄彝族自治州");
			cityMap.put(new String("云南省"), "玉溪市");
			cityMap.put(new String("云南省"), "临沧市");
			cityMap.put(new String("云南省"), "大理白族自治州");
			cityMap.put(new String("云南省"), "保山市");
			cityMap.put(new String("云南省"), "文山壮族苗族自治州");
			cityMap.put(new String("云南省"), "德宏傣族景颇族自治州");
			cityMap.put(new String("云南省"), "昭通市");
			cityMap.put(new String("云南省"), "红河哈尼族彝族自治州");
			cityMap.put(new String("云南省"), "怒江傈僳族自治州");
			cityMap.put(new String("云南省"), "丽江市");
			cityMap.put(new String("青海省"), "西宁市");
			cityMap.put(new String("青海省"), "黄南藏族自治州");
			cityMap.put(new String("青海省"), "海南藏族自治州");
			cityMap.put(new String("青海省"), "果洛藏族自治州");
			cityMap.put(new String("青海省"), "海东地区");
			cityMap.put(new String("青海省"), "玉树藏族自治州");
			cityMap.put(new String("青海省"), "海北藏族自治州");
			cityMap.put(new String("青海省"), "海西蒙古族藏族自治州");
			cityMap.put(new String("陕西省"), "西安市");
			cityMap.put(new String("陕西省"), "商洛市");
			cityMap.put(new String("陕西省"), "延安市");
			cityMap.put(new String("陕西省"), "铜川市");
			cityMap.put(new String("陕西省"), "汉中市");
			cityMap.put(new String("陕西省"), "宝鸡市");
			cityMap.put(new String("陕西省"), "榆林市");
			cityMap.put(new String("陕西省"), "咸阳市");
			cityMap.put(new String("陕西省"), "安康市");
			cityMap.put(new String("陕西省"), "渭南市");
			// Autonomous regions are keyed the same way as provinces: one new key object per city,
			// all with equal text for the same region.
			cityMap.put(new String("广西壮族自治区"), "南宁市");
			cityMap.put(new String("广西壮族自治区"), "玉林市");
			cityMap.put(new String("广西壮族自治区"), "崇左市");
			cityMap.put(new String("广西壮族自治区"), "北海市");
			cityMap.put(new String("广西壮族自治区"), "百色市");
			cityMap.put(new String("广西壮族自治区"), "防城港市");
			cityMap.put(new String("广西壮族自治区"), "贺州市");
			cityMap.put(new String("广西壮族自治区"), "柳州市");
			cityMap.put(new String("广西壮族自治区"), "钦州市");
			cityMap.put(new String("广西壮族自治区"), "河池市");
			cityMap.put(new String("广西壮族自治区"), "桂林市");
			cityMap.put(new String("广西壮族自治区"), "贵港市");
			cityMap.put(new String("广西壮族自治区"), "来宾市");
			cityMap.put(new String("广西壮族自治区"), "梧州市");
			cityMap.put(new String("西藏自治区"), "山南地区");
			cityMap.put(new String("西藏自治区"), "日喀则地区");
			cityMap.put(new String("西藏自治区"), "拉萨市");
			cityMap.put(new String("西藏自治区"), "阿里地区");
			cityMap.put(new String("西藏自治区"), "那曲地区");
			cityMap.put(new String("西藏自治区"), "林芝地区");
			cityMap.put(new String("西藏自治区"), "昌都地区");
			cityMap.put(new String("宁夏回族自治区"), "石嘴山市");
			cityMap.put(new String("宁夏回族自治区"), "吴忠市");
			cityMap.put(new String("宁夏回族自治区"), "固原市");
			cityMap.put(new String("宁夏回族自治区"), "中卫市");
			cityMap.put(new String("宁夏回族自治区"), "银川市");
			cityMap.put(new String("新疆维吾尔自治区"), "乌鲁木齐市");
			cityMap.put(new String("新疆维吾尔自治区"), "阜康市");
			cityMap.put(new String("新疆维吾尔自治区"), "五家渠市");
			cityMap.put(new String("新疆维吾尔自治区"), "塔城市");
			cityMap.put(new String("新疆维吾尔自治区"), "和田市");
			cityMap.put(new String("新疆维吾尔自治区"), "克拉玛依市");
			cityMap.put(new String("新疆维吾尔自治区"), "米泉市");
			cityMap.put(new String("新疆维吾尔自治区"), "吐鲁番市");
			cityMap.put(new String("新疆维吾尔自治区"), "乌苏市");
			cityMap.put(new String("新疆维吾尔自治区"), "阿图什市");
			cityMap.put(new String("新疆维吾尔自治区"), "石河子市　");
			cityMap.put(new String("新疆维吾尔自治区"), "博乐市");
			cityMap.put(new String("新疆维吾尔自治区"), "阿克苏市");
			cityMap.put(new String("新疆维吾尔自治区"), "阿勒泰市");
			cityMap.put(new String("新疆维吾尔自治区"), "库尔勒市");
			cityMap.put(new String("新疆维吾尔自治区"), "阿拉尔市");
			cityMap.put(new String("新疆维吾尔自治区"), "伊宁市");
			cityMap.put(new String("新疆维吾尔自治区"), "喀什市");
			cityMap.put(new String("新疆维吾尔自治区"), "昌吉市　");
			cityMap.put(new String("新疆维吾尔自治区"), "图木舒克市");
			cityMap.put(new String("新疆维吾尔自治区"), "奎屯市");
			cityMap.put(new String("新疆维吾尔自治区"), "哈密市");
			cityMap.put(new String("内蒙古自治区"), "呼和浩特市");
			cityMap.put(new String("内蒙古自治区"), "包头市");
			cityMap.put(new String("内蒙古自治区"), "呼伦贝尔市");
			cityMap.put(new String("内蒙古自治区"), "阿拉善盟");
			cityMap.put(new String("内蒙古自治区"), "乌海市");
			cityMap.put(new String("内蒙古自治区"), "巴彦淖尔市");
			cityMap.put(new String("内蒙古自治区"), "赤峰市");
			cityMap.put(new String("内蒙古自治区"), "乌兰察布市");
			cityMap.put(new String("内蒙古自治区"), "通辽市");
			cityMap.put(new String("内蒙古自治区"), "锡林郭勒盟");
			cityMap.put(new String("内蒙古自治区"), "鄂尔多斯市");
			cityMap.put(new String("内蒙古自治区"), "兴安盟");
			// The two special administrative regions map to a value with the same text as the key,
			// so each appears as a single entry whose only city is itself.
			cityMap.put(new String("澳门特别行政区"), "澳门特别行政区");
			cityMap.put(new String("香港特别行政区"), "香港特别行政区");
		}
		// Returns the live shared map, not a copy.
		return cityMap;
	}
		
	
	//***********************************LV2 MORETAB_DRAMA********************************************//
	//type
	public static List<SearchModel> getMoreTabDramaType(Context context){
		// Builds the drama type values from the type string-array resource, one item per entry in
		// resource order, each tagged DRAMA/TYPE.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerdrama_moretab_type);
		for(int i = 0;i<array.length;i++){
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// Every type value shares the key style; as with the people lists, the key marks the
			// list and content marks the choice.
			model.setKey("style");
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_TYPE;
			listModel.add(model);
		}
		return listModel;
	}
	//theme
	public static List<SearchModel> getMoreTabDramaTheme(Context context){
		// Same pattern for the theme resource, tagged DRAMA/THEME.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerdrama_moretab_theme);
		for(int i = 0;i<array.length;i++){
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// Every theme value shares the key topic.
			model.setKey("topic");
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_THEME;
			listModel.add(model);
		}
		return listModel;
	}
	//boottime
	public static List<SearchModel> getMoreTabDramaBootTime(Context context){
		// Same pattern for the boottime resource, tagged DRAMA/BOOTTIME; the entries are used as
		// display strings here and are not parsed as dates.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerdrama_moretab_boottime);
		for(int i = 0;i<array.length;i++){
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// Every boottime value shares the key jobStartDate.
			model.setKey("jobStartDate");
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_BOOTTIME;
			listModel.add(model);
		}
		return listModel;
	}
	//roledemand
	public static List<SearchModel> getMoreTabDramaRoleDemand(Context context){
		// Same pattern for the roledemand resource, tagged DRAMA/ROLEDEMAND.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerdrama_moretab_roledemand);
		for(int i = 0;i<array.length;i++){
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// Every roledemand value shares the key actAge.
			model.setKey("actAge");
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_ROLEDEMAND;
			listModel.add(model);
		}
		return listModel;
	}
	//playplatform
	public static List<SearchModel> getMoreTabDramaPlayPlatform(Context context){
		// Same pattern for the playplatform resource, tagged DRAMA/PLAYPLATFORM; an empty resource
		// array gives an empty list.
		List<SearchModel> listModel = new ArrayList<SearchModel>();
		final String[] array = context.getResources().getStringArray(R.array.search_spinnerdrama_moretab_playplatform);
		for(int i = 0;i<array.length;i++){
			SearchModel model = new SearchModel();
			model.setContent(array[i]);
			// Every playplatform value shares the key broadcast.
			model.setKey("broadcast");
			model.type_lv1 = SearchTabEnum.SEARCH_SPINNER_DRAMA;
			model.type_lv2 = SearchTabEnum.SEARCH_MORETAB_PLAYPLATFORM;
			listModel.add(model);
		}
		return listModel;
	}
	
	/**
	 * Works like the height list: copies the weight resource entries into a new list of plain
	 * strings in resource order, with no key or tags. An empty array gives an empty list, and an
	 * unresolvable id makes getStringArray throw Resources.NotFoundException.
	 */
	public static List<String> getWeight(Context context){
		List<String> listModel = new ArrayList<String>();
		final String[] array = context.getResources().getStringArray(R.array.weight);
		for(int i = 0;i<array.length;i++){
			listModel.add(array[i]);
		}
		return listModel;
	}
	
	
	
}
