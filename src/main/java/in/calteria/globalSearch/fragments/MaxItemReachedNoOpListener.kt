package `in`.calteria.globalSearch.fragments

// Index listener that does nothing.
internal object MaxItemReachedNoOpListener :
  Function1<Int, Unit> by ({ _ -> })
