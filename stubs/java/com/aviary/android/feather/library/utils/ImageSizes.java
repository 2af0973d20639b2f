// Stand-in for the Aviary SDK's ImageSizes (discontinued): callers only create one to pass to DecodeUtils.decode.
package com.aviary.android.feather.library.utils;

public class ImageSizes {
}
