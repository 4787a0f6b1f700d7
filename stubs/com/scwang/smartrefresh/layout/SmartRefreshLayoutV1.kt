// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: its names hand
// on to the served 2.x classes (com.scwang.smart.refresh), whose API the callers use.
package com.scwang.smartrefresh.layout

typealias SmartRefreshLayout = com.scwang.smart.refresh.layout.SmartRefreshLayout
