package com.zj.zjsdkplug.internal.video;

import android.util.Pair;

import java.io.File;

/**
 * Stand-in for the plug-in's local video cache, which its server fills (no server here): local
 * video n is the file video_n.mp4 in a cache folder of its own.
 */
public class VideoFileChecker {
    public static final File DIR = new File(System.getProperty("java.io.tmpdir"), "zj_local_video");

    /** Whether local video n is on disk, and its path. */
    public static Pair<Boolean, String> check(int n) {
        File file = new File(DIR, "video_" + n + ".mp4");
        return new Pair<>(file.isFile() && file.length() > 0, file.getPath());
    }
}
