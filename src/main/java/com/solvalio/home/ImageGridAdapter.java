/*
 * Backs a GridView of thumbnails for images given as local file paths. Each cell is a 150x150
 * ImageView that is built once and reused when the grid hands back a view. Picasso loads the file
 * at that position, resized to 150x150.
 */
package com.solvalio.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

// 图片GridView适配器
public class ImageGridAdapter extends BaseAdapter {
	private ArrayList<String> paths = new ArrayList<String>();
	
	private Context context;
	
	public ImageGridAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * The index must be in 0..size-1, or ArrayList throws. The grid redraws only when
	 * notifyDataSetChanged is called afterwards, as removeImage does.
	 */
	public void removeItem(int index) {
		paths.remove(index);
	}
	
	@Override
	public int getCount() {
		return paths != null ? paths.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setPadding(2, 2, 2, 2);
		} else {
			imageView = (ImageView) convertView;
		}
		Picasso.with(context).load(Uri.fromFile(new File(paths.get(position)))).resize(150,150).into(imageView);
		return imageView;
	}

}
