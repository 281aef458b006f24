/*
 * Binds a feed of Dynamic posts into a RecyclerView. Each row gets the author's photo and name,
 * the text, the time, a three-column grid of images, a like state with the liking users, and a
 * list of comments. Tapping the like area posts to the support endpoint and writes the reply back
 * into both the row's views and the Dynamic object. Tapping the comment area is passed to the
 * OnClickCommentListener set by the host. Two private adapters serve the nested views: ImgAdapter
 * for the image grid and CommentAdapter for the comment ListView.
 */
package com.dravirix.supply.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.supply.R;
import com.dravirix.supply.activity.ViewPagerActivity;
import com.dravirix.supply.http.HttpHelper;
import com.dravirix.supply.http.IRequestCallback;
import com.dravirix.supply.http.RequestParameterFactory;
import com.dravirix.supply.model.Comment;
import com.dravirix.supply.model.Dynamic;
import com.dravirix.supply.model.Result;
import com.dravirix.supply.parser.impl.ResultParser;
import com.dravirix.supply.utils.ActivityUtils;
import com.dravirix.supply.utils.DialogUtils;
import com.dravirix.supply.utils.DynaSetListViewHeight;
import com.dravirix.supply.utils.JsonUtils;
import com.dravirix.supply.utils.LogUtils;
import com.dravirix.supply.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DynamicAdapter extends BaseRecycleViewAdapter<Dynamic> {
    private Context mContext;
    /**
     * Set through setOnClickCommentListener and called without a null check, so it must be set
     * before any comment area can be tapped.
     */
    private OnClickCommentListener onClickCommentListener;

    public DynamicAdapter(Context context, List<Dynamic> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    protected void onBindData(final BaseViewHolder holder, final Dynamic dynamic, final int position) {
        RecyclerView gridView = holder.getView(R.id.gv_img);
        // A new layout manager and image adapter are built on every bind, because a recycled row
        // may have shown another post's images.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // Auto-measure lets the nested grid size itself to its content inside the row.
        manager.setAutoMeasureEnabled(true);
        gridView.setLayoutManager(manager);
        ImgAdapter adapter = new ImgAdapter(mContext, dynamic.getImgUrl(), R.layout.item_img_layout);
        adapter.setOnItemClickListner(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // The cast requires getImgUrl to return an ArrayList at runtime; any other List
                // type throws ClassCastException on tap.
                ActivityUtils.toJumpActImgView(mContext,ViewPagerActivity.class,(ArrayList<String>) dynamic.getImgUrl(), position);
            }
        });

        // Visibility is set in both branches on each bind, so a recycled row never keeps the
        // previous post's state; the users row shows only when the users text is not blank.
        if(StringUtils.isBlank(dynamic.getUsers())) {
            holder.getView(R.id.ll_thumbLay).setVisibility(View.GONE);
        }
        else {
            holder.getView(R.id.ll_thumbLay).setVisibility(View.VISIBLE);
        }

        gridView.setAdapter(adapter);
        holder.setImageByUrl(R.id.iv_photourl, dynamic.getUserPhotoUrl(), R.drawable.ic_default_image);
        // A name equal to the four-letter text "null" is replaced by a fixed anonymous label.
        // getUserName must not return a null reference, or equals throws.
        if (dynamic.getUserName().equals("null")) {
            holder.setText(R.id.tv_name, "匿名用户");
        } else {
            holder.setText(R.id.tv_name, dynamic.getUserName());
        }
        LogUtils.e(dynamic.getUserName());
        holder.setText(R.id.tv_content, dynamic.getContent());
        holder.setText(R.id.tv_time, dynamic.getAddTime());
        holder.setText(R.id.tv_thumb_, dynamic.getThumb());
        // The like text doubles as state: when it equals the one fixed label checked here, the
        // praise icon is shown, otherwise praise2.
        if (dynamic.getThumb().equals("取消")) {
            holder.setImageResource(R.id.iv_thumb_img, R.drawable.praise);
        } else {
            holder.setImageResource(R.id.iv_thumb_img, R.drawable.praise2);
        }
        holder.setText(R.id.tv_thumbUser, dynamic.getUsers());
        ListView listView = holder.getView(R.id.lv_comment);
        // A fresh CommentAdapter is built per bind. Its list must not be null, because getCount
        // calls size on it.
        listView.setAdapter(new CommentAdapter(dynamic.getComment()));
        // Called after setAdapter, so the helper works on this post's comments rather than the
        // previous ones.
        DynaSetListViewHeight.setListViewHeightBasedOnChildren(listView);
        holder.getView(R.id.ll_thumb_Lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply updates the views in this holder and the dynamic itself, then redraws
                // every row from its post, as the holder may show another post by then.
                HttpHelper.getInstance().reqData(1, "/index.php/Api/Index/support", "post", RequestParameterFactory.getInstance().thumb(dynamic.getId()), new ResultParser(), new IRequestCallback() {
                    @Override
                    public void onRequestStart(int reqId) {

                    }

                    @Override
                    public void onRequestSuccess(int reqId, int statusCode, Result<?> result) {
                        LogUtils.d(result);
                        switch (result.getCode()) {
                            case 1:
                                if (result.getData() != null) {
                                     JSONObject jsonObject= (JSONObject) result.getData();
                                     // In the reply, info carries the liking users and support
                                     // carries the new like label; a blank info hides the users
                                     // row, as on bind.
                                     if(StringUtils.isBlank(JsonUtils.getString(jsonObject,"info"))) {
                                         holder.getView(R.id.ll_thumbLay).setVisibility(View.GONE);
                                     }
                                    else {
                                         holder.getView(R.id.ll_thumbLay).setVisibility(View.VISIBLE);
                                     }

                                    if(JsonUtils.getString(jsonObject,"support").equals("取消")) {
                                        holder.setImageResource(R.id.iv_thumb_img, R.drawable.praise);
                                    }
                                    else {
                                        holder.setImageResource(R.id.iv_thumb_img, R.drawable.praise2);
                                    }
                                    holder.setText(R.id.tv_thumb_, JsonUtils.getString(jsonObject,"support"));
                                    holder.setText(R.id.tv_thumbUser,  JsonUtils.getString(jsonObject,"info"));
                                    // Writing the reply into the Dynamic keeps later binds of this
                                    // post consistent with what the request returned.
                                    dynamic.setThumb(JsonUtils.getString(jsonObject,"support"));
                                    dynamic.setUsers(JsonUtils.getString(jsonObject,"info"));
                                    notifyDataSetChanged();
                                }
                                break;
                            case -1:
                                // A -1 code shows the server message and leaves the like state
                                // unchanged.
                                DialogUtils.showToast(mContext, result.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onRequestFailure(int reqId, Throwable error) {

                    }
                });
            }
        });
        holder.getView(R.id.ll_commentLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the host the post and the row position captured when this row was bound.
                onClickCommentListener.onClickComment(dynamic, position);
            }
        });

    }

    /**
     * Binds image URLs into the nested grid, reading each URL by position from the list given to
     * its constructor.
     */
    private class ImgAdapter extends BaseRecycleViewAdapter<String> {
        private List<String> imgPath;

        public ImgAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
            imgPath = datas;
        }

        @Override
        protected void onBindData(BaseViewHolder holder, String s, int position) {

            LogUtils.d(imgPath.get(position));
            holder.setImageByUrl(R.id.iv_img, imgPath.get(position), R.drawable.ic_default_image);
        }
    }

    /**
     * A ListView adapter for one post's comments, using the view-holder pattern. A row view is
     * inflated only when no recycled view is offered; otherwise the holder stored in the view's
     * tag is reused.
     */
    private class CommentAdapter extends BaseAdapter {
        private List<Comment> comment;
        /**
         * Reassigned on every getView call, so it only refers to the row being built at that
         * moment.
         */
        private ViewHolder holder;

        public CommentAdapter(List<Comment> comment) {
            this.comment = comment;
        }

        @Override
        public int getCount() {
            return comment.size();
        }

        @Override
        public Object getItem(int position) {
            return comment.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not follow a comment if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_layout, null);
                holder.tvComment = convertView.findViewById(R.id.tv_comment);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvComment.setText(comment.get(position).getContent());
            // A full-width colon follows the name, so the name reads as a prefix to the comment
            // text.
            holder.tvName.setText(comment.get(position).getUserName() + "：");

            return convertView;
        }

        private class ViewHolder {
            TextView tvName, tvComment;
        }
    }

    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    /**
     * Implemented by the host to react to a tap on a post's comment area; it receives the post and
     * its row position.
     */
    public interface OnClickCommentListener {
        void onClickComment(Dynamic dynamic, int position);
    }
}
