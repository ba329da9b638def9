/*
 * States of a load-more footer; RetryClickListener retries only from Fail or Complete.
 */
package app.ui.adapter.loadmore;

public enum LoadState {
    Complete, Loading, Fail, End
}
