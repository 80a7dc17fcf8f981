package com.zendeza.shine;

import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.level.Direction;
import com.zendeza.shine.level.Satellite;
import com.zendeza.shine.board.piece.Piece;

import java.util.Calendar;

/**
 * Implementations come from MapParser.createSqlCommand(). Application.game holds the one whose
 * proceed() runs when a proceed dialog's second button is pressed.
 */
public interface SqlCommand {

	public void addPiece(Piece piece);
	
	public void removePiece(Piece piece);
	
	public int estimateLength();
	
	public void setValue(Object value);
	
	public String getValue();
	
	public String getTypeName();
	
	public void setSatellite(Satellite value);
	
	public void setOrientation(Direction value);
	
	public Direction getOrientation();
	
	public void appendDate(StringBuffer sb, Calendar cal);

	public void appendInt(StringBuffer sb, int i);

	public void bind(org.sqlite.core.g ps);
	
	String getDriverName();

	void updateSatellite(Satellite satellite, BaseScore stats, boolean lock);

	void swapSatellites(Satellite a, Satellite b);

	void proceed();
}
