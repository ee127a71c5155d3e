// Stand-in for the vendor's in-app billing module: the purchase callbacks GameMain implements.
package com.daldavel.module.inapp;

public interface InAppCallback {
	void BUY_CANCELED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	void BUY_FAILED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	void BUY_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	void GET_ITEM_LIST(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	void RESTORE_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	void SEND_LOG_FAILED(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
	void SEND_LOG_SUCCESS(String pid, int quantity, String hubuid, String orderKey, Object stateValue);
}
