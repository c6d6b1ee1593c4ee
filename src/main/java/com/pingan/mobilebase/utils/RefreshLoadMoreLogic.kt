/*
 * Tracks paging for a refreshable list. refresh resets to the initial page and loadMore advances
 * one page, and each reports to mActions.
 */
package com.pingan.mobilebase.utils

class RefreshLoadMoreLogic(
        private val initialPageNo:Int,
        private val initialCount:Int) {

    var loadMoreCount = 0
        private set
    var refreshCount  = 0
        private set

    var mPageNo = initialPageNo
        private set
    var mCount  = initialCount
        private set

    var canLoadMore = true
        private set
    var mActions : RefreshLoadMoreActions? = null

    fun refresh() {
        mPageNo = initialPageNo
        mCount  = initialCount
        canLoadMore = true
        refreshCount ++
        mActions?.onRefreshAction(mPageNo,mCount)
    }

    fun loadMore():Boolean {
        if (canLoadMore) {
            mPageNo++
            loadMoreCount ++
            mActions?.onLoadMoreAction(mPageNo,mCount)
        }
        return canLoadMore
    }

    /**
     * Call this after each fetch. A full page means more may exist: with count 20, a result of 20
     * keeps loading on, while 15 stops it until refresh.
     */
    fun computeCanLoadMore(lastDataCount:Int) {
        this.canLoadMore = (mCount == lastDataCount)
    }


}
