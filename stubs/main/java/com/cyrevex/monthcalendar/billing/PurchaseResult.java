/*
 * Stand-in (stubs/) for the app store's billing result: no store is reached in this build.
 * Response 0 is success; any other response is a failure.
 */
package com.cyrevex.monthcalendar.billing;

public class PurchaseResult
{
	/** The store's OK response. */
	static final int OK = 0;
	/** The store's "billing unavailable" response. */
	static final int BILLING_UNAVAILABLE = 3;

	private final int response;
	private final String message;

	PurchaseResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public int getResponse()
	{
		return response;
	}

	public String getMessage()
	{
		return message;
	}

	public boolean isSuccess()
	{
		return response == OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	@Override
	public String toString()
	{
		return "PurchaseResult: " + message + " (response " + response + ")";
	}
}
