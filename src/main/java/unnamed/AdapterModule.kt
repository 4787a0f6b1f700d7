package unnamed

/** BRVAH's load-more interface under the other name the adapters use: an adapter that has it gets a loadMoreModule. */
typealias AdapterModule = com.chad.library.adapter.base.module.LoadMoreModule
