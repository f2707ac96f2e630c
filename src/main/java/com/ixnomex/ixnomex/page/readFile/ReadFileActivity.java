/*
 * Shows a text file whose path arrives in the intent extra "filePath". The file name becomes the
 * screen title and the whole file's text is put into one TextView.
 */
package com.ixnomex.ixnomex.page.readFile;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.ixnomex.R;

import java.io.File;

/**
 * Previews a downloaded report: its file name as the title and its text below.
 */
public class ReadFileActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_read_file;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The extra is required. Without it getStringExtra returns null, and new File(null) on the
        // next line throws.
        String filePath = getIntent().getStringExtra("filePath");
        setTitle(new File(filePath).getName());
        ((TextView) findViewById(R.id.tv_file_content)).setText(FileIOUtils.readFile2String(filePath));
    }

    @Override
    public void start() {
    }

    @Override
    public void onFailed(String msg) {
    }
}
