// Stand-in for the vendor's Chartboost ad wrapper: the result callback the activity implements.
package com.daldavel.cpi.chartboost;

public interface ChartBoostManagerNotifier {
	void onChartboostResultInUi(int callbackMsg);
}
