/*
 * Declares a page view model that adds nothing to PageViewModel.
 */
package app.ui;

import app.loading.PageViewModel;

public final class HomeScreen extends PageViewModel {
}
