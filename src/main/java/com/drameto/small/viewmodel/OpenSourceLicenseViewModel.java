/*
 * Supplies the fixed list of third-party libraries shown on the licenses page. The list is built
 * once in the constructor and never changes afterwards.
 */
package com.drameto.small.viewmodel;

import app.entity.file.LicenseData;
import app.loading.PageViewModel;

import java.util.ArrayList;

public final class OpenSourceLicenseViewModel extends PageViewModel {

    public final ArrayList licenses;

    public OpenSourceLicenseViewModel() {
        // Each LicenseData takes five strings in this order: library name, short description,
        // project link, license name and license link. Display order follows list order, so a new
        // library is added as one more entry in the same form.
        this.licenses = kotlin.collections.CollectionsKt.arrayListOf(new LicenseData[]{
                new LicenseData("BaseRecyclerViewAdapterHelper", "BRVAH:Powerful and flexible RecyclerAdapter", "https://github.com/CymChad/BaseRecyclerViewAdapterHelper", "MIT license", "https://github.com/CymChad/BaseRecyclerViewAdapterHelper/blob/master/LICENSE"),
                new LicenseData("glide", "An image loading and caching library for Android focused on smooth scrolling", "https://github.com/bumptech/glide", "BSD,MIT,Apache 2.0", "https://github.com/bumptech/glide/blob/master/LICENSE"),
                new LicenseData("glide-transformations", "An Android transformation library providing a variety of image transformations for Glide.", "https://github.com/wasabeef/glide-transformations", "Apache-2.0", "https://github.com/wasabeef/glide-transformations/blob/main/LICENSE"),
                new LicenseData("PhotoView", "Implementation of ImageView for Android that supports zooming, by various touch gestures.", "https://github.com/Baseflow/PhotoView", "Apache-2.0", "https://github.com/Baseflow/PhotoView/blob/master/LICENSE"),
                new LicenseData("uCrop", "Image Cropping Library for Android", "https://github.com/Yalantis/uCrop", "Apache-2.0", "http://www.apache.org/licenses/LICENSE-2.0"),
                new LicenseData("ZXingLite", "ZXing的精简极速版，优化扫码和生成二维码/条形码，内置闪光灯等功能。", "https://github.com/jenly1314/ZXingLite", "Apache-2.0", "https://github.com/jenly1314/ZXingLite?tab=Apache-2.0-1-ov-file#readme")
        });
    }
}
