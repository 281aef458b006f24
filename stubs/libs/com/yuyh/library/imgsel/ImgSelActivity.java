// Stand-in for imgsel (com.yuyh.library.imgsel): a device stand-in listing the pictures under the
// device's Pictures folder (newest first); the chosen paths come back as the "result" string list.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ImgSelActivity extends Activity {
    private static ImgSelConfig config;
    private final List<File> files = new ArrayList<>();

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    public static void startActivity(Fragment fragment, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        // Only the public Pictures folder is walked, whereas imgsel lists the images MediaStore
        // knows of and can offer a camera entry.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        final ListView list = new ListView(this);
        list.setAdapter(new Rows());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config.multiSelect) {
            list.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    if (list.isItemChecked(i)) paths.add(files.get(i).getPath());
                }
                if (!paths.isEmpty()) done(paths);
            });
            root.addView(ok);
        } else {
            list.setOnItemClickListener((parent, view, position, id) ->
                    done(new ArrayList<>(Collections.singletonList(files.get(position).getPath()))));
        }
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setPadding(32, 32, 32, 32);
        root.addView(empty);
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void done(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        finish();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) collect(f, out);
            else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) out.add(f);
        }
    }

    /** A row: thumbnail (drawn by the config's ImageLoader) and file name. */
    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                // Rows of a list here; imgsel shows the pictures in a grid.
                int size = (int) (72 * getResources().getDisplayMetrics().density);
                row = new LinearLayout(ImgSelActivity.this);
                row.setPadding(8, 8, 8, 8);
                row.setGravity(Gravity.CENTER_VERTICAL);
                ImageView thumb = new ImageView(ImgSelActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, size, size);
                TextView name = new TextView(ImgSelActivity.this);
                name.setPadding(24, 0, 0, 0);
                row.addView(name);
            }
            File file = files.get(position);
            if (config.loader != null) {
                config.loader.displayImage(ImgSelActivity.this, file.getPath(), (ImageView) row.getChildAt(0));
            }
            ((TextView) row.getChildAt(1)).setText(file.getName());
            return row;
        }
    }
}
