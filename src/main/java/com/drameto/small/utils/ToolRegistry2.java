/*
 * Static table from integer tool id to a file entity describing the tool, filled once when the
 * class loads. Lookups run both ways: findIdByName scans the values by name, while getToolById
 * reads the SparseArray by key. getLazyTools exposes an object built on first use by
 * ServiceFactoryFunction(3).
 */
package com.drameto.small.utils;

import android.graphics.Bitmap;
import android.util.SparseArray;

import app.entity.file.FileEntityBase;
import app.entity.file.ImageFile;
import app.entity.file.MusicFile;
import app.entity.file.VideoFile;

import kotlin.Lazy;

/**
 * 工具 ID 与工具信息的对照表。
 */
public abstract class ToolRegistry2 {

    /**
     * 工具列表
     */
    public static final SparseArray<FileEntityBase> tools = new SparseArray<>();

    static {
        // The ids are not contiguous: 1006 and 1010 are absent, and 5006 and 2001–2003 lie in
        // other ranges, so getToolById(1006) yields null.
        tools.put(1001, new ImageFile("ColorImage", "纯色图片", Bitmap.CompressFormat.JPEG, ""));
        // PNG is used only for the 1002 entry; every other image entry uses JPEG.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        tools.put(1002, new ImageFile("RoundImage", "圆角图片", format, ""));
        tools.put(1003, new ImageFile("CompressImage", "压缩图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(1004, new ImageFile("CutImage", "裁剪图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(1005, new ImageFile("SlicingImage", "分割图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(1007, new ImageFile("FilterImage", "滤镜图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(1008, new ImageFile("GIF", "GIF图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(1009, new ImageFile("ExtractGIF", "GIF分解图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(1011, new ImageFile("PDFImage", "PDF图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(1012, new ImageFile("QRCode", "二维码图片", Bitmap.CompressFormat.JPEG, ""));
        tools.put(5006, new ImageFile("WallpaperImage", "手机壁纸", Bitmap.CompressFormat.JPEG, ""));
        tools.put(2001, new ImageFile("CoverImage", "视频封面图", Bitmap.CompressFormat.JPEG, ""));
        // Entries 2002 and 2003 hold MusicFile and VideoFile rather than ImageFile, so not every
        // value in the table is an ImageFile.
        tools.put(2002, new MusicFile("VideoMusic", "视频音乐"));
        tools.put(2003, new VideoFile("VideoImage", "视频图像"));
    }

    /**
     * Returns the key of the first entry whose name equals className, scanning in ascending key
     * order because SparseArray keeps its keys sorted; for example, "RoundImage" gives 1002. When
     * no entry matches, including for a null className, the result is null.
     */
    public static Integer findIdByName(String className) {
        final SparseArray<FileEntityBase> localTools = tools;
        int size = localTools.size();
        for (int index = 0; index < size; ++index) {
            if (localTools.valueAt(index).name.equals(className)) {
                return localTools.keyAt(index);
            }
        }
        return null;
    }

    public static FileEntityBase getToolById(int id) {
        // An unknown id returns the supplied default, null, instead of throwing.
        return tools.get(id, null);
    }

    /**
     * The first call runs the factory, and later calls return the same object.
     */
    public static Object getLazyTools() {
        // Factory argument 3 yields a stateless holder: the file helpers are the top-level
        // functions of SmallFileUtilsKt.kt, called directly.
        return lazyTools.getValue();
    }

    // 懒汉式
    public static final Lazy lazyTools = kotlin.LazyKt.lazy(new ServiceFactoryFunction(3));
}
