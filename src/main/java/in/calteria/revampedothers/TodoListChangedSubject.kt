package `in`.calteria.revampedothers

import `in`.calteria.revampedothers.widgetemitteddata.TodoListData

data class TodoListChangedSubject(val todoListData: TodoListData) : OthersClickSubject()
