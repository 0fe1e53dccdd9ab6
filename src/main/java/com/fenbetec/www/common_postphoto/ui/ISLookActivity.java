package com.fenbetec.www.common_postphoto.ui;

import android.support.v7.app.AppCompatActivity;

public class ISLookActivity extends AppCompatActivity {
}
