/*
 * Receives a broadcast with an integer operation type extra, writes a log line and calls the
 * matching OperationWidgetHelper handler. The type is compared with four OperationType ids; a
 * missing extra reads as -1, and a type that matches none of the four ids does nothing.
 */
package com.dalritro.pipi.wallpaper.timing.operation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dalritro.pipi.wallpaper.base.constants.Tag

import unnamed.OperationWidgetHelper
import unnamed.StringDecoder

//通知自定义广播接收器
class NotificationWidgetsBroadcast : BroadcastReceiver() {

    /**
     * The checks run in order and the first match wins, so at most one handler runs for each
     * broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        //判断接收类型
        val type = intent.getIntExtra(StringDecoder.decode("YkFVQFlNXlheZkxdVA=="), -1)

        if (type == OperationType.brandNewWallpapers.id) {//新装壁纸
            Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j0JaA0YGw07Gx1qSI3JS214iNy6SA1LWX"))
            OperationWidgetHelper.handleBrandNewWallpapers()

        } else if (type == OperationType.dailyRecommendation.id) {//每日推荐
            Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j0JaA0YGw04K+1qWd37mf2L+ly6SA1LWX"))
            OperationWidgetHelper.handleDailyRecommendation()

        } else if (type == OperationType.timeWidgets.id) {
            Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j0JaA0YGw07qH2aWM3oyz1ImDy6SA1LWX"))
            OperationWidgetHelper.handleTimeWidgets()

        } else if (type == OperationType.iconTimeWidgets.id) {
            Tag.printLog(StringDecoder.decode("yIiP1KqU04+d2pKL1L+j0JaA0YGwBAcA14m83YyB1qeFy7ye"))
            OperationWidgetHelper.handleIconTimeWidgets()

        }
    }

}
