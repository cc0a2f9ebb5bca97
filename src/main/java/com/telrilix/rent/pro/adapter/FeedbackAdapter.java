/*
 * Recycler adapter for feedback photos, where each item is an image URL string and the value
 * "open" marks the add-photo tile. onCreateViewHolder inflates item_feed_back into a ViewHolder
 * wired to the adapter's listener. onBindViewHolder shows either the add icon with the delete
 * button hidden, or the decoded image with the delete button visible.
 */
package com.telrilix.rent.pro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.ItemClickListener;

/**
 * Description: 反馈图片adapter，"open"项显示添加按钮
 */
public class FeedbackAdapter extends RecyBaseAdapter<String, RecyHolder> {

	@Override
	public void onBindViewHolder(@NonNull RecyHolder holder, int position) {
		bindItem((ViewHolder) holder, position);
	}

	@Override
	@NonNull
	public RecyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public FeedbackAdapter(Context context) {
		super(context);
	}

	@NonNull
	public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself, and the parent is
		// passed so the layout's parameters resolve.
		View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back, parent, false);
		return new ViewHolder(view, listener);
	}

	public void bindItem(@NonNull ViewHolder holder, int position) {
		String imgUrl = getItem(position);

		// Holders are recycled, so both branches set the delete button's visibility and the image,
		// and nothing carries over from an earlier item.
		if (TextUtils.equals("open", imgUrl)) {
			holder.ivHead.setImageResource(R.mipmap.icon_img_add);
			holder.ivDelete.setVisibility(View.GONE);
		} else {
			holder.ivDelete.setVisibility(View.VISIBLE);
			try {
				Glide.with(context)
						.load(URLDecoder.decode(imgUrl, "utf-8"))
						.into(holder.ivHead);
			} catch (UnsupportedEncodingException e) {
			}
		}
	}

	static class ViewHolder extends RecyHolder {
		@Bind(R.id.iv_head)
		ImageView ivHead;
		@Bind(R.id.iv_delete)
		ImageView ivDelete;

		public ViewHolder(View itemView, ItemClickListener listener) {
			super(itemView, listener);
			// The holder itself handles clicks on both the image and the delete button.
			ivDelete.setOnClickListener(this);
			ivHead.setOnClickListener(this);
		}

	}

}
