package paging

/** An action that a screen sends to its view model (BaseViewModel.dispatch). */
interface Action
