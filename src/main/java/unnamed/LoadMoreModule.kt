package unnamed

/** BRVAH's load-more interface under the name some adapters use: see [LoadMoreHelper]. */
typealias LoadMoreModule = com.chad.library.adapter.base.module.LoadMoreModule
