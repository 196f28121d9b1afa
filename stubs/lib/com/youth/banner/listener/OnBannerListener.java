/*
 * Stand-in for Banner 1.4.x (youth5201314) com.youth.banner.listener.OnBannerListener: a tap on a banner
 * image. position is 0-based (the index into the list given to setImages/update).
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
