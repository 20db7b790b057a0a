package com.tcc.android.common.data;

/**
 * Base di ogni elemento mostrato nelle liste (articoli, partite, separatori, banner...).
 */
public class TCCData
{
	public TCCData()
	{
	}
}
