/*
 * Turns the integer theme code from JS into a player view theme, so an unknown code gives the
 * default theme rather than an error.
 */
package com.velrotor.aliyunplayer;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;

public class AliyunPlayerConverter {

    // 0 Blue, 1 Green, 2 Orange, 3 Red; any other value Blue.
    public static AliyunVodPlayerView.Theme convertToTheme(int value) {
        switch (value) {
            case 1:
                return AliyunVodPlayerView.Theme.Green;
            case 2:
                return AliyunVodPlayerView.Theme.Orange;
            case 3:
                return AliyunVodPlayerView.Theme.Red;
            // Negative and out-of-range codes, such as 9 in the component test, end up here.
            default:
                return AliyunVodPlayerView.Theme.Blue;
        }
    }
}
