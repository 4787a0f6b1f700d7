package unnamed

/** BRVAH's load-more interface under the name the adapters use: an adapter that has it gets a loadMoreModule. */
typealias LoadMoreHelper = com.chad.library.adapter.base.module.LoadMoreModule
