/*
 * Lists goods with an image, name, price and description. When the adapter is built with number 1,
 * tapping a row opens ShopInfoActivity with the goods_id of that row.
 */
package com.midalin.vbn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.findequipment.ShopInfoActivity;
import com.midalin.vbn.bean.find_equipment.Goods;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FindEquipmentAdapter extends BaseAdapter {
	private List<Goods> list;
	private Context mCotext;
	private LayoutInflater mFlater;
	/**
	 * One public Bundle is shared by every row click. Each click overwrites goods_id before
	 * attaching the bundle, so the intent carries the tapped row's id.
	 */
	public Bundle bun = new Bundle();
	/**
	 * Mode flag: only the value 1 makes getView attach the row click listener.
	 */
	private int number;
	private ImageLoader imageLoader;
	/**
	 * The context must be able to start ShopInfoActivity when row clicks are enabled.
	 */
	public FindEquipmentAdapter(Context mCotext,List<Goods> list,int number){
		this.list=list;
		this.mCotext=mCotext;
		this.number=number;
		mFlater=LayoutInflater.from(mCotext);
		imageLoader = ImageLoaderHelper.getImageLoader(mCotext);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are found once per inflated row and reused from the tag afterwards.
		ViewHolder holder = null ;
		if(null == convertView){
			holder = new ViewHolder();
			convertView = mFlater.inflate(R.layout.fragment_find_equipment_item, null);
			holder.shop_image = (ImageView) convertView.findViewById(R.id.imageView1_shop_image);
			holder.shop_name = (TextView) convertView.findViewById(R.id.textView1_shop_name);
			holder.shop_price = (TextView) convertView.findViewById(R.id.textView2_shop_price);
			holder.shop_instructions = (TextView) convertView.findViewById(R.id.textView3_shop_instructions);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// final so the click listener captures this row's goods.
		final Goods goods = list.get(position);
		if(number==1){
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mCotext,ShopInfoActivity.class);
					bun.putString("goods_id", goods.getGoods_id());
					intent.putExtras(bun);
					mCotext.startActivity(intent);
				}
			});
		}
		holder.shop_name.setText(goods.getGoods_name());
		holder.shop_price.setText(goods.getShop_price());
		// An empty description falls back to the fixed label "商品说明".
		if(goods.getGoods_desc().equals("")){
			holder.shop_instructions.setText("商品说明");
			
		}else{
			holder.shop_instructions.setText(goods.getGoods_desc());
		}
		// The image URL is original_img, loaded with the helper's default options.
		imageLoader.displayImage(goods.getOriginal_img(), holder.shop_image, ImageLoaderHelper.getOptions());
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView shop_image;
		TextView shop_name;
		TextView shop_price;
		TextView shop_instructions;
		
	}
}
