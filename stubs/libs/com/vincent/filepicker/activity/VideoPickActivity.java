// Stand-in for filepicker (com.vincent.filepicker): a device stand-in listing the videos under the
// device's Movies folder (newest first); a tap returns that one video as "ResultPickVideo", a list
// of VideoFile. Callers ask for one ("MaxNumber" 1); there is no camera here, so "IsNeedCamera"
// adds no record entry.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class VideoPickActivity extends Activity {
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择视频");
        // Only the public Movies folder is walked, whereas filepicker's activity lists every video
        // MediaStore knows of.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Always one VideoFile, since no MaxNumber extra is read; filepicker's returns up to
            // MaxNumber.
            ArrayList<VideoFile> picked = new ArrayList<>();
            picked.add(new VideoFile(files.get(position).getPath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", picked));
            finish();
        });
        TextView empty = new TextView(this);
        empty.setText("没有找到视频");
        empty.setPadding(32, 32, 32, 32);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(empty);
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) collect(f, out);
            else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|mkv|webm|mov|avi)")) out.add(f);
        }
    }
}
