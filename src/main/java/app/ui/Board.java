package app.ui;

import app.promo.StringUtil;

import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;

/**
 * Board Connect-4.
 */
public class Board{
	public int rows;
	public int columns;

	public int[][] grid; // [stolpec][vrstica], 0 = prazno

	private void reset(){
		rows = 0;
		columns = 0;
		grid = null;
	}

	/**
	 * Ustvari nov board - prazno tablo
	 */
	public Board(){
		reset();
	}
	
	/**
	 * Ustvari nov board - tabla, v kateri je vse prazno
	 * @param columns stevilo stolpcev
	 * @param rows stevilo vrstic
	 */
	public Board(int columns, int rows){
		setSize(columns, rows);
	}
	
	/**
	 * Nastavi velikost table.
	 * @param columns stevilo stolpcev
	 * @param rows stevilo vrstic
	 */
	public void setSize(int columns, int rows){
		this.columns = columns;
		this.rows = rows;
		grid = new int[columns][rows]; // vse se nastavi na 0 (prazno)
	}
	
	/**
	 * Preveri ali je v stolpcu podan stevilk se prosto mesto.
	 * @param column stevilka stolpca, ki ga testiramo
	 * @return true ce je v stolpcu se mesto
	 */
	public boolean isColumnOpen(int column){
		// The top cell is at index rows-1 because row 0 is the bottom. This assumes pieces are
		// only ever added with dropPiece, so columns fill from the bottom with no gaps.
		return grid[column][rows-1] == 0; // ce je v ZADNJI vrstici se prosto mesto, je stolpec odprt
	}
	
	/**
	 * Vstavi figurko v stolpec za dano stevilko igralca.
	 * @param column stolpec
	 * @param player stevilka igralca
	 * @return true ce je uspesno vstavljena v stolpec
	 */
	public boolean dropPiece(int column, int player){
		// heightOf returns rows when the column is full, and the range check then rejects the
		// drop. An out-of-range column throws instead of returning false.
		int yTo = heightOf(column);
		if(yTo >= 0 && yTo < rows){ // ce je mesto
			grid[column][yTo] = player;
			return true;
		}
		return false; // ce je neveljavno
	}
	
	/**
	 * Vrne stevilo zetonov na tabli.
	 * @return stevilo zetonov
	 */
	public int countPieces(){
		int count = 0;
		for(int i=0; i< columns; i++){
			// heightOf is the number of pieces in a column, counted from the bottom up to the
			// first empty cell.
			count += heightOf(i);
		}
		return count;
	}
	
	/**
	 * Preverimo, katera pozicija je prosta v nekem stolpcu.
	 * @param column stolpec oz. x dimenzija
	 * @return y koordinato prvega prostega mesta (oz. stevilo vrstic, ce je stolpec poln)
	 */
	public int heightOf(int column){
		// prosto mesto je tisto, ki ima vrednost 0
		for(int i=0; i<rows; i++){
			if(grid[column][i] == 0){
				return i;
			}
		}
		// A full column returns rows, which is one past the top index. For example, it returns 6
		// on a 6-row board.
		return rows;
	}
	
	/**
	 * Ustvari kopijo podanega boarda "template". Ce je template null, pa se uporabi privzeta velikost.
	 * @param template predloga
	 */
	public Board(Board template){
		if(template == null){ // privzamemo velikost
			// A null template gives the standard 7x6 board with every cell empty.
			columns = 7;
			rows = 6;
			grid = new int[columns][rows]; // vse se nastavi na 0 (prazno)
		}else{
			columns = template.columns;
			rows = template.rows;
			grid = new int[columns][rows];
			// kopiraj vse (deep copy)
			for(int y=0; y<rows; y++){
				for(int x=0; x<columns; x++){
					grid[x][y] = template.grid[x][y];
				}
			}
		}
	}
	
	/**
	 * Oceni eno crto 4 polj.
	 * Vrne vredost [-1M, 1M] (+-1M pomeni zmago)
	 * @return ocena crte
	 */
	public static final int scoreLine(int p1, int p2, int p3, int p4){
		// Four equal non-empty cells are a win. Player 1 scores +1000000 and any other value
		// scores -1000000, so callers compare against exactly these two numbers.
		if(p1 != 0 && p1 == p2 && p2 == p3 && p3 == p4){
			return p1 == 1 ? 1000000 : -1000000;
		}
		int numEmpty = (p1 == 0?1:0) + (p2 == 0?1:0) + (p3 == 0?1:0) + (p4 == 0?1:0);
		int numPC = (p1 == 1?1:0) + (p2 == 1?1:0) + (p3 == 1?1:0) + (p4 == 1?1:0);
		int numPlayer = (p1 == 2?1:0) + (p2 == 2?1:0) + (p3 == 2?1:0) + (p4 == 2?1:0);
		
		// PREPOVED
		if((p1 == 0 && ((numPC == 3) || (numPlayer == 3))) || (p4 == 0 && ((numPC == 3) || (numPlayer == 3)))){
			return numPC == 3 ? 50 : -50;
		}
		
		// OPOZORILO (oz. NAKLON)
		if((numEmpty == 2) && ((numPC == 2) || (numPlayer == 2))){ 
			return numPC == 2 ? 10 : -10;
		}
		
		// Three of one player with the empty cell inside the line, for example 1,1,0,1, lands here
		// and scores only ±5.
		if((numPC == 3) || (numPlayer == 3)){
			return numPC == 3 ? 5 : -5;
		}
		
		// When numPC equals numPlayer the line is mixed and scores 0. An example is 1,1,2,2.
		if((numPC != numPlayer) && ((numPC == 2) || (numPlayer == 2))){
			return numPC == 2 ? 1 : -1;
		}
		
		return 0;
	}
	
	/**
	 * Izracuna vrednost table.
	 * Vrne vredost [+-1M, 1M]
	 * @return vrednost table
	 */
	public int score(){
		int score = 0;
		int dx = 4;
		int dy = 4;
		
		// horizontally
		for(int y=0; y<rows; y++){
			for(int x=0; x<columns-(dx-1); x++){
				int s = scoreLine(grid[x][y], grid[x+1][y], grid[x+2][y], grid[x+3][y]);
				// An early return skips the rest of the board. The first winning line found
				// decides the result even if the other player also has four in a row elsewhere.
				if(s == 1000000 || s == -1000000){ // ce smo ze zmagali na podlagi te enega ... prekini takoj
					return s;
				}
				score += s;
			}
		}
		
		// vertically
		for(int y=0; y<rows-(dy-1); y++){
			for(int x=0; x<columns; x++){
				int s = scoreLine(grid[x][y], grid[x][y+1], grid[x][y+2], grid[x][y+3]);
				if(s == 1000000 || s == -1000000){ // ce smo ze zmagali na podlagi te enega ... prekini takoj
					return s;
				}
				score += s;
			}
		}
		
		// diagonal bottom left to top right
		for(int y=0; y<rows-(dy-1); y++){
			for(int x=0; x<columns-(dx-1); x++){
				int s = scoreLine(grid[x][y], grid[x+1][y+1], grid[x+2][y+2], grid[x+3][y+3]);
				if(s == 1000000 || s == -1000000){ // ce smo ze zmagali na podlagi te enega ... prekini takoj
					return s;
				}
				score += s;
			}
		}
		
		// diagonal top left bottom right
		for(int y=0; y<rows-(dy-1); y++){
			// x starts at 3 so that x-3 stays within the grid. Each line runs from (x,y) up and to
			// the left.
			for(int x=dx-1; x<columns; x++){
				int s = scoreLine(grid[x][y], grid[x-1][y+1],  grid[x-2][y+2], grid[x-3][y+3]);
				if(s == 1000000 || s == -1000000){ // ce smo ze zmagali na podlagi te enega ... prekini takoj
					return s;
				}
				score += s;
			}
		}
		
		return score;
	}
	
	/**
	 * Poteza (Undo)
	 * @param column stolpec
	 */
	public void undoMove(int column){
		// preverimo prvo prosto polje in nastavimo to v prejsnji vrstici na 0
		int yTo = heightOf(column);
		// yTo of 0 means the column is empty, so nothing is removed. Otherwise the topmost piece
		// at yTo-1 is cleared.
		if(yTo >= 1 && yTo <= rows){ // ce je mesto
			grid[column][yTo-1] = 0;
		}
	}
	
	/**
	 * Prikaz igralne table - ASCII (X-igralec, O-racunalnik)
	 * @return model kot niz
	 */
	public String toString(){
		String s = "";
		for(int y=rows-1; y>=0; y--){
			s += "\n";
			for(int x=0; x<columns; x++){
				// Cells hold 0, 1 or 2. 1 is printed as X and any other non-zero value as O, and
				// row rows-1 is printed first, so the board appears top-down.
				s += grid[x][y] == 0 ? '\u00b7' : (grid[x][y] == 1 ? "X" : "O");
			}
		}
		return s;
	}
	
	public static final int opponent(int player){
		return player == 1 ? 2 : 1;
	}
	
	/**
	 * The list is only appended to and never cleared. Cells shared by overlapping winning lines
	 * are added once, through addWinLine.
	 */
	public void collectWinningPoints(ArrayList<GridPoint2> winPoints){
		int dx = 4;
		int dy = 4;
		// horizontally
		for(int y=0; y<rows; y++){
			for(int x=0; x<columns-(dx-1); x++){
				int s = scoreLine(grid[x][y], grid[x+1][y], grid[x+2][y], grid[x+3][y]);
				if(s == 1000000 || s == -1000000){ // zmagovalna crta
					addWinLine(winPoints, x, y, x+1, y, x+2, y, x+3, y);
				}
			}
		}
		
		// vertically
		for(int y=0; y<rows-(dy-1); y++){
			for(int x=0; x<columns; x++){
				int s = scoreLine(grid[x][y], grid[x][y+1], grid[x][y+2], grid[x][y+3]);
				if(s == 1000000 || s == -1000000){ // zmagovalna crta
					addWinLine(winPoints, x, y, x, y+1, x, y+2, x, y+3);
				}
			}
		}
		
		// diagonal bottom left to top right
		for(int y=0; y<rows-(dy-1); y++){
			for(int x=0; x<columns-(dx-1); x++){
				int s = scoreLine(grid[x][y], grid[x+1][y+1], grid[x+2][y+2], grid[x+3][y+3]);
				if(s == 1000000 || s == -1000000){ // zmagovalna crta
					addWinLine(winPoints, x, y, x+1, y+1, x+2, y+2, x+3, y+3);
				}
			}
		}
		
		// diagonal top left bottom right
		for(int y=0; y<rows-(dy-1); y++){
			for(int x=dx-1; x<columns; x++){
				int s = scoreLine(grid[x][y], grid[x-1][y+1],  grid[x-2][y+2], grid[x-3][y+3]);
				if(s == 1000000 || s == -1000000){ // zmagovalna crta
					addWinLine(winPoints, x, y, x-1, y+1, x-2, y+2, x-3, y+3);
				}
			}
		}
	}
	
	/**
	 * Doda tocke podane crte med zmagovalne tocke, ce se ne obstajajo
	 * @param winPoints seznam zmagovalnih tock
	 * @param x1 prva tocka za novo crto
	 * @param y1 prva tocka za novo crto
	 * @param x2 2. tocka za novo crto
	 * @param y2 2. tocka za novo crto
	 * @param x3 3. tocka za novo crto
	 * @param y3 3. tocka za novo crto
	 * @param x4 4. tocka za novo crto
	 * @param y4 4. tocka za novo crto
	 * 
	 */
	private void addWinLine(ArrayList<GridPoint2> winPoints, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4){
		GridPoint2[] points = new GridPoint2[]{new GridPoint2(x1, y1), new GridPoint2(x2, y2), new GridPoint2(x3, y3), new GridPoint2(x4, y4)};
		for(GridPoint2 point : points){
			// contains relies on GridPoint2 comparing by coordinates, so a cell already in the
			// list is skipped.
			if(!winPoints.contains(point)){
				winPoints.add(point);
			}
		}
	}

	/**
	 * Izvozi string, ki definira stanje table (velikost in vsa polja).
	 * @return kodirana tabla oz. prazen niz, ce tabla ni nastavljena
	 */
	public String encode(){
		// A board with no size, such as after reset or the no-argument constructor, encodes to an
		// empty string. parse reads an empty string back as that same board.
		if(rows<=0 || columns<=0 || grid == null){
			return "";
		}
		StringBuilder data = new StringBuilder();
		data.append(columns);
		data.append('.');
		data.append(rows);
		data.append('.');
		
		for(int iRow=0; iRow<rows; iRow++){
			for(int iCol=0; iCol<columns; iCol++){
				// Each cell is written as one character, '0' plus its value. This is row by row
				// from the bottom and column by column within a row, for example "7.6." followed
				// by 42 digits.
				char c = (char)('0'+grid[iCol][iRow]);
				data.append(c);
			}
		}
		return data.toString();
	}
	
	/**
	 * Ustvari igralno ploscad iz podanega stringa.
	 * @param data niz, kodirane board
	 * @return vrne stevilko napake (0 ok, -x napaka)
	 */
	public int parse(String data){
		// The board is cleared first, so every failure path leaves it at 0x0 with a null grid.
		reset(); // ustvari prazno template
		if(StringUtil.isEmpty(data)){
			return 0; // uspesno zajeto, prazno
		}
		
		// If properties is null, the input did not split into three parts. That returns -2.
		String[] properties = StringUtil.split(data, '.', 3);
		if(properties == null){
			return -2; // vseh 3 parametrov ni noter
		}
		try{
			columns = Integer.parseInt(properties[0]);
			rows = Integer.parseInt(properties[1]);
			String gridData = properties[2];
			
			// The cell data must have exactly columns*rows characters. For example, a 7x6 board
			// needs 42.
			if(gridData.length() != columns*rows){
				reset();
				return -3;
			}
			
			
			// nastavi pike
			grid = new int[columns][rows]; // default je 0
			int pos = 0; // zacetek
			for(int iRow=0; iRow<rows; iRow++){
				for(int iCol=0; iCol<columns; iCol++){
					char c = gridData.charAt(pos++);
					// Characters are not range-checked. Any character becomes the value c - '0',
					// even if it is negative or larger than 9.
					grid[iCol][iRow] = c - '0'; // stevka v vrednost polja
				}
			}
		}catch(Exception e){
			reset();
			return -99;
		}
		
		return 0;
	}
}
