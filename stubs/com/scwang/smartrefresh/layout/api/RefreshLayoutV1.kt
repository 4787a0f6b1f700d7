// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: hands on to 2.x.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
