package gartalor;

public class Artillery extends Unit {
	
	private int[] shoot;
	private int[] damage;  // Schaden

	public Artillery(String icon_id, String name, String title, int at, int def, int move,
			int rng, int lp, int fraction, int type, int bonus, int costs,
			boolean isLeader, int[] shoot, int[] damage) {
		
		super(icon_id, name, title, at, def, move, rng, lp, fraction, type, bonus, costs,
				isLeader);
		
		this.shoot = shoot;
		this.damage = damage;
	}
	
	// Wurfel werfen
	public int diceArtillery(){
		// Math.random() is below 1, so the roll is always 0 to 9 and 10 never comes up.
		int dice = (int)(Math.random()*10);
		System.out.println("es wurde " + dice + " gewürfelt");
		return dice;
	}
	
	// Feld Abhängig von dice
	public int shoot(){
		int dice = diceArtillery();
		// shoot needs at least ten entries, one for each possible roll, or this throws
		// ArrayIndexOutOfBoundsException.
		return shoot[dice];
	}
	
	public int getDamage(int index){
		// A range bonus of a building reaches one field past the table; that field takes the
		// damage of the last one.
		return this.damage[Math.min(index, damage.length - 1)];
	}
	
	
	public void missed() {

	}
	
	public void malfunction(){
		setMen(this.getMen()-1);
		// The unit dies only when the count reaches exactly zero.
		if(getMen() == 0){
			kill();
		}
	}

	public int[] getDamage() {
		return damage;
	}

	public int[] getShoot() {
		return shoot;
	}
}
