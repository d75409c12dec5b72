// Stand-in for androidx.customview's AbsSavedState.EMPTY_STATE (library internal copy): the state with no parent.
package view.state;

public final class EmptyState extends ViewStateBase {
}
