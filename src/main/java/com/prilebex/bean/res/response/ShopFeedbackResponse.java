/*
 * Adds one ShopFeedbackResult, held in Result, to the inherited response fields.
 */
package com.prilebex.bean.res.response;

public class ShopFeedbackResponse extends CommanResponse {
	
	ShopFeedbackResult Result;

	public ShopFeedbackResult getResult() {
		return Result;
	}

	public void setResult(ShopFeedbackResult result) {
		Result = result;
	}
}
