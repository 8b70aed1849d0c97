package gartalor;

import javax.swing.JComponent;

/**
 * Repraesentiert einen Fight <br>
 */
public class Fight
{
    /**
     * One Fight object is reused: init loads attacker, defender and distance, start resolves the
     * strike, and the results stay in these fields until the next init or reset.
     */
    private Game game;                      // Referenz auf Hauptklasse
    private Unit at;                        // Angreifer (Einheit)
    private Unit def;                       // Verteidiger (Einheit)
    private Building build;                 // Verteidiger (Gebaeude)
    private JComponent defender_object;      // verteidigendes Objekt, kann Soldier, Artillery oder Building sein
    private Artillery artillery_at;         // Angreifer (Artillery)
    private Soldier soldier_at;             // Angreifer (Soldier)
    private int distance;                   // Enfernung zwischen Ziel und Angreifer
    private boolean ambush;                 // true = Hinterhalt
    private int hits;                       // Treffer insgesamt
    private int wounds;                     // verwundet
    private int saves;                      // Anzahl gerettete Treffer
    /**
     * Copies of saves and deaths from the first strike, kept because a counterstrike runs through
     * the same fields and overwrites them.
     */
    private int saves_def;                  // Gerettete Treffer des Verteidigers beim Erstschlag
    private int deaths;                     // getoetete Einheiten
    private int deaths_def;                 // getoetete Einheiten des Verteidigers beim Erstschlag
    private int defense;                    // Defense Faktor

    // Fight Defaults
    public static final int FIGHT_AMBUSH = 4;
    /**
     * FIGHT_ATTACK, FIGHT_ARTILLERY and FIGHT_RANGED are passed straight to dice as roll
     * thresholds, so 5 means a hit on 5 or 6 (one in three) and 4 a hit on 4 to 6 (one half).
     */
    public static final int FIGHT_ATTACK = 5;
    public static final int FIGHT_DEFENSE = 5;
    public static final int FIGHT_ARTILLERY = 4;
    public static final int FIGHT_RANGED = 5;
    public static final double FIGHT_ARTILLERY_BUILDING_DAMAGE = 2.0; // Building Damage = 2.0 * hits
    public static final double FIGHT_ARTILLERY_COLLATERAL_DAMAGE = 1.0; // Collateral Damage = 1.0 * hits


    /**
     * Erstellt ein Fight-Objekt
     * @param game Referenz auf game
     */
    public Fight(Game game)
    {
        this.game = game;
    }

    /**
     * Initalisiert den Fight mit Daten.
     * @param attacker Referenz auf Angreifer
     * @param defender Referenz auf Verteidiger
     * @param distance Entfernung zum Angreifer
     */
    public void init(Unit attacker, JComponent defender, int distance)
    {
        this.at = attacker;
        this.defender_object = defender;
        // Only the cast that matches this fight is filled in by start(), so the others are cleared
        // here.
        this.def = null;
        this.artillery_at = null;
        this.soldier_at = null;
        this.build = null;
        this.distance = distance;
        this.ambush = false;
        this.hits = 0;
        this.wounds = 0;
        this.saves = 0;
        this.saves_def = 0;
        this.deaths = 0;
        this.deaths_def = 0;
        this.defense = 0;
    }

    /**
     * Setzt alle globalen Variablen wieder auf default.
     */
    public void reset()
    {
        this.at = null;
        this.def = null;
        this.defender_object = null; // null Referenz auf verteidigendes Objekt
        this.build = null;
        this.artillery_at = null;
        this.soldier_at = null;
        this.distance = 0;
        this.ambush = false;
        this.hits = 0;
        this.wounds = 0;
        this.saves = 0;
        this.saves_def = 0;
        this.deaths = 0;
        this.deaths_def = 0;
        this.defense = 0;
    }

    /**
     * Startet den Fight. <br>
     * Diese Methode versucht herauszufinden, um was fuer ein Obejkt
     * der Angreifer angreift (Soldier, Artillery oder Building). <br>
     * Anschliessend wird der Fight gestartet.
     */
    public void start()
    {
        // Zuerst wird das zu verteidigende Objekt in def (Building oder Unit) referenziert
        // Wenn das zu Verteidigende Objekt eine Unit ist, wird die lokale Referenz def besetzt
        if ((defender_object instanceof Soldier) || (defender_object instanceof Artillery))
            def = (Unit)defender_object;
        else // sonst ist das Defender ein Building!
            build = (Building)defender_object;

        // Ab hier wird versucht, BUVLs sauber abzufangen :)
        try // Hier wird der Angreifer als Artillery versucht zu casten.
        {
            // This cast is the type test: any attacker that is not Artillery throws here and is
            // handled as a Soldier in the catch block.
            artillery_at = (Artillery) at;
            // Wenn das jetzt noch klappt wurde ein Artillery Casting vorgenommen
            if (def != null)   // Wenn def null ist dann wird halt ein Building mit einem Artillery angegriffen
                artilleryCombat(artillery_at, def, distance);
            else // Hier ein Artillery Angriff auf ein Building
                buildingCombat(artillery_at, build, distance);
        }
        catch (ClassCastException cce) // Soldier Angriff
        {
            // An attacker that is neither Artillery nor Soldier throws ClassCastException from
            // here, out of start().
            soldier_at = (Soldier) at;
            // Ranged combat needs both an attack range above 1 and a target more than one field
            // away. A ranged soldier next to its target fights in melee, and ambush is only
            // checked for non-ranged attacks.
            if ((soldier_at.getAttackRange() > 1) && (distance > 1))
                rangedCombat(soldier_at, def, distance);
            else
            if (ambush)
                ambush(soldier_at, def);
            else
                combat(soldier_at, def, false);
        }
    }

    /**
     * Wird aufgerufen, bei einem Hinterhalt.
     */
    private void ambush(Soldier attacker, Unit defender)
    {
        // Schlagt bestimmte Anzahl an Treffern
        hits = dice(attacker.getMen() * attacker.getAttack(), level (attacker.getAttack())); // Anzahl Glueckswuerfe beim Angreifer
        // Unlike combat, the hit threshold comes from the attacker's own attack through level. For
        // example, attack 3 gives 3 dice per man, each hitting on 4 or more. There is no attack
        // bonus and no counterstrike.
        System.out.println("Gegner wurden "+hits + " von " + attacker.getMen() + "mal getroffen"); // DEBUG

        // Defense Glueckswuerfel
        defense = defender.getMen(); // Anzahl Defense Wuerfel
        System.out.println("Verteidigung " + defense); // DEBUG

        // Verteidiger ist Anfuehrer
        if (defender.isLeader() && defender.getDefense() < Fight.FIGHT_DEFENSE)
            saves = dice(hits, level (defender.getDefense()+1)); // Wert erhoeht sich um 1
        else
            saves = dice(hits, level(defender.getDefense()));
        System.out.println(saves + " Treffer wurden abgewehrt"); // DEBUG

        // Each hit that is not saved kills one man.
        deaths = hits - saves;
        // Wenn die hits mehr betragen als Einheiten vorhanden sind, wird deaths auf Anzahl Einheiten reduziert
        if (deaths >= defender.getMen())
            deaths = defender.getMen();
        System.out.println(deaths + " " + defender.getName() + " sind gestorben"); // DEBUG

        // Animation abspielen
        game.getFightPanel().playAnimation(2, -1, hits, saves, deaths);
    }

    /**
     * Wird aufgerufen, wenn eine Soldier mit einem Soldier nahkampfartig kaempf.
     */
    private void combat(Soldier attacker, Unit defender, boolean is_counterstrike)
    {
        // checkAttackBonus sets this to 1, which lowers the defender's save skill by one before
        // level converts it.
        int attack_bonus = 0; // Angriffsbonus

        // Angriffsbonus checken (nicht fuer Typ 5)
        if (attacker.getType() != UnitPool.UNIT_TYPE_RANGED_INFANTRY)
            attack_bonus = checkAttackBonus(attacker, defender);

        // Schlagt bestimmte Anzahl an Treffern
        int attack_dice = attacker.getMen() * attacker.getAttack(); // Anzahl der Angriffswuerfel
        // Melee hits use the fixed threshold FIGHT_ATTACK. For example, 4 men with attack 3 roll
        // 12 dice, each hitting on 5 or 6, so about 4 hits are expected.
        hits = dice(attack_dice, FIGHT_ATTACK); // Anzahl Glueckswuerfe beim Angreifer
        System.out.println("Gegner wurden "+hits + " von " + attack_dice + " mal getroffen"); // DEBUG

        // Defense Glueckswuerfel
        defense = defender.getMen() * defender.getDefense(); // Anzahl Defense Wuerfel
        System.out.println("Verteidigung " + defense); // DEBUG

        // Verteidiger ist Anfuehrer
        if (defender.isLeader() && defender.getDefense() < Fight.FIGHT_DEFENSE)
        {
            // The leader bonus only applies below FIGHT_DEFENSE, so the raised skill is at most 5
            // (saves on 2 or more). A skill below 0 saves like 0, on a 6 only.
            saves = dice(hits, level (defender.getDefense() + 1 - attack_bonus)); // Wert erhoeht sich um 1
        }
        else
        {
            saves = dice(hits, level(defender.getDefense() - attack_bonus));
        }
        System.out.println(saves + " Treffer wurden abgewehrt"); // DEBUG

        deaths = hits - saves;

        // Wenn keine Gegenschlag-Prozedur
        if (!is_counterstrike)
        {
            // Aktualisiere deaths_def und saves_def
            deaths_def = deaths;
            // These are saved before the counterstrike because the recursive combat call writes
            // hits, saves and deaths again.
            saves_def = saves;
            int hits_def = hits;

            // Wenn der Defender noch Soldiers hat und nicht vom Typ 6 oder 5 ist,
            // darf er einen Gegenschlag executen!
            if (defender.getMen() > 0 && defender.getType() != UnitPool.UNIT_TYPE_ARTILLERY && defender.getType() != UnitPool.UNIT_TYPE_RANGED_INFANTRY)
            {
                System.out.println("Gegenschlag!"); // DEBUG

                // Möglicher Gegenschlag (Gegenschlag = counterstrike = true)
                combat ((Soldier)defender, at, true);
            }

            // !!!!!!!!!!!!!!!
            // Gegenschlagd amit Massaker hat die Einheiten evtl. gekillt!!! Dann muss die anzahl an
            // toettlichen Treffern auf die Anz. der noch vorhandenen reduzieren!
            if (deaths_def >= defender.getMen())
            {
                deaths_def = defender.getMen();
                System.out.println(defender.getName()+" gekillt!!!"); // DEBUG
            }
            // !!!!!!!!!!!!!!!

            // Ausgabe der getoetteten Einheiten auf der Konsole
            System.out.println(deaths_def + " " + defender.getName() + " sind gestorben"); // DEBUG
            System.out.println("urspr. Werte: hits = " + hits_def + " saves = " + saves_def + " deaths = " + deaths_def + " remains = " + defender.getMen());

            // Animation abspielen (kein Counterstrike)
            game.getFightPanel().playAnimation(2, -1, hits_def, saves_def, deaths_def);
        }
        else // Counterstrike
        {
            // Wenn die toettlichen Treffer mehr betragen als Einheiten vorhanden sind, wird deaths auf Anzahl Einheiten reduziert
            if (deaths >= defender.getMen())
            {
                deaths = defender.getMen();
                System.out.println(defender.getName()+" gekillt!!!"); // DEBUG
            }

            // Ausgabe der getoetteten Einheiten auf der Konsole
            System.out.println(deaths + " " + defender.getName() + " sind gestorben"); // DEBUG
            System.out.println("urspr. Werte: hits = " + (saves + deaths) + " saves = " + saves + " deaths = " + deaths + " remains = " + defender.getMen());

            // Animation abspielen (Counterstrike)
            game.getFightPanel().playAnimation(1, -1, hits, saves, deaths);
        }
    }

    /**
     * Wird aufgerufen, wenn eine Artillery eine Einheit angreift.
     */
    private void artilleryCombat(Artillery artillery, Unit defender, int distance)
    {
        // Erst mal Hit oder Miss?
        int flag = artillery.shoot();

        // Schlagt bestimmte Anzahl an Treffern
        switch (flag)
        {
            // Flags from shoot(): 1 uses the damage at distance 0, 2 uses the real distance, and 3
            // halves that with integer division (5 gives 2). Any other flag leaves hits as it was
            // (0 after init). After the malfunction animation the method still goes on to the save roll.
            case UnitPool.UNIT_HIT_FULL: // Direct Hit
                hits = dice(artillery.getDamage(0), FIGHT_ARTILLERY);
                break;
            case UnitPool.UNIT_HIT_NORMAL: // Accurate Fire
                hits = dice(artillery.getDamage(distance), FIGHT_ARTILLERY);
                break;
            case UnitPool.UNIT_HIT_WEAK: // Inaccurate Fire
                hits = dice(artillery.getDamage(distance)/2, FIGHT_ARTILLERY);
                break;
            case UnitPool.UNIT_HIT_MALFUNCTION: // Malfunction
                // Animation abspielen
                game.getFightPanel().playAnimation(1, flag, 0, 0, 1);
                break;
            default:
                break;
        }
        // A non-leader saves with FIGHT_DEFENSE used directly as the threshold (5 or 6). A leader
        // uses level of its own defense instead, without the +1 given in melee.
        System.out.println(hits + " Gegner wurden getroffen"); // DEBUG

        // Verteidiger ist Anfuehrer
        if (defender.isLeader())
            saves = dice(hits, level (defender.getDefense()));
        else
            saves = dice(hits, FIGHT_DEFENSE);
        System.out.println(saves + " Treffer wurden abgewehrt"); // DEBUG

        deaths = hits - saves;
        // Wenn die hits mehr betragen als Einheiten vorhanden sind, wird deaths auf Anzahl Einheiten reduziert
        if (deaths >= defender.getMen())
            deaths = defender.getMen();
        System.out.println(deaths + " " + defender.getName() + " sind gestorben"); // DEBUG

        // Animation abspielen
        game.getFightPanel().playAnimation(2, flag, hits, saves, deaths);
    }

    /**
     * Wird aufgerufen, wenn eine Artillery ein Building angreift.
     * @param artillery Angreifende Artillery
     * @param building Zu verteidigendes Building
     * @param distance Distanz zum Gegner
     */
    private void buildingCombat(Artillery artillery, Building building, int distance)
    {
        // Erst ma Hit oder Miss?
        int flag = artillery.shoot();

        // Schlagt bestimmte Anzahl an Treffern
        switch (flag)
        {
            // This uses the same hit table as artilleryCombat. Buildings roll no saves, and the
            // damage is hits times FIGHT_ARTILLERY_BUILDING_DAMAGE cut to int, so 3 hits give 6.
            case UnitPool.UNIT_HIT_FULL: // Direct Hit
                hits = dice(artillery.getDamage(0), FIGHT_ARTILLERY);
                break;
            case UnitPool.UNIT_HIT_NORMAL: // Accurate Fire
                hits = dice(artillery.getDamage(distance), FIGHT_ARTILLERY);
                break;
            case UnitPool.UNIT_HIT_WEAK: // Inaccurate Fire
                hits = dice(artillery.getDamage(distance)/2, FIGHT_ARTILLERY);
                break;
            case UnitPool.UNIT_HIT_MALFUNCTION: // Malfunction
                // Animation abspielen
                game.getFightPanel().playAnimation(1, flag, 0, 0, 1);
                break;
            default:
                break;
        }

        // Buildings haben keine Defense, der Schaden ist ein Vielfaches der hits
        System.out.println("building hits: "+(hits * FIGHT_ARTILLERY_BUILDING_DAMAGE)); // DEBUG

        // Animation abspielen
        game.getFightPanel().playAnimation(2, flag, hits, 0, (int)(hits * FIGHT_ARTILLERY_BUILDING_DAMAGE));
    }

    /**
     * Range-Fight. <br>
     * Der Angreifer schluegt wie normal mit bestimmter Anzahl, aber sobald der Verteidiger in der Reichweite
     * von 2 Feldern Entfernung ist, duerfen sie mit nur noch 1 Weg-Feld Bewegung getroffen werden.
     * Bogenschuetzen und Heavy Archers verursachen zwei Punkte Schaden am auf Barricade gegenueber
     * stehenden Verteidiger.
     * @param attacker Angreifer
     * @param defender Verteidiger
     * @param distance Entfernung zwischen beiden
     */
    private void rangedCombat(Soldier attacker, Unit defender, int distance)
    {
        // Schlagt bestimmte Anzahl an Treffern
        int attack_bonus = 0; // Angriffsbonus
        // This lowers the defender's save skill. Only a type-5 attacker with an attack bonus sets
        // it: to 2 against a defense above 3, to 1 otherwise.
        int defense_modifikator = 0;

        // Bonuscheck!
        attack_bonus = checkAttackBonus(attacker, defender);
        // Threshold = FIGHT_RANGED + distance - attack range + 1, with range_bonus also subtracted
        // for type 5 only. For example, distance 2 and range 3 without bonus give 5, a hit on 5 or
        // 6. Each extra field adds one; above 6 nothing hits, and at 1 or below everything hits.
        int range_bonus = attacker.getRangeBonus();

        // Angreifer vom Typ 5 bekommt Sonderregeln
        if (attacker.getType() == UnitPool.UNIT_TYPE_RANGED_INFANTRY)
        {
            // Einheit mit Bonus
            if (attack_bonus == 1)
            {
                // Schaden !
                if (defender.getDefense() > 3)
                    defense_modifikator = 2;
                else
                    defense_modifikator = 1;

                // With the bonus, a type-5 attacker rolls one die per man; without it, two.
                hits = dice(attacker.getMen(), ((FIGHT_RANGED+distance)-(attacker.getAttackRange())+1)-range_bonus);
            }
            else // keine Bonus Einheit, verdoppelte Angriffswuerfe
                hits = dice(attacker.getMen()*2, ((FIGHT_RANGED+distance) - (attacker.getAttackRange())+1)-range_bonus); // Anzahl Glueckswuerfe beim Angreifer
        }
        else
            hits = dice(attacker.getMen(), ((FIGHT_RANGED+distance) - (attacker.getAttackRange())+1)); // Anzahl Glueckswuerfe beim Angreifer

        System.out.println("Gegner wurden "+hits + " von " + attacker.getMen() + " mal getroffen"); // DEBUG

        // Verteidiger ist Anfuehrer
        // (Regel, dass er egal wie hoch er ist, mind. eine 5 wuerfelt weggelassen,
        //  da im Grunde ja kein Unterschied ist, ob ein Anfuehrer eine 4 wuerfelt und diese dann auf
        //  eine 5 erhoeht wird ober gleich eine 5 wuerfelt)
        if (defender.isLeader() && defender.getDefense() < Fight.FIGHT_DEFENSE)
            saves = dice(hits, level (defender.getDefense() + 1 - defense_modifikator)); // Wert erhoeht sich um 1
        else
            saves = dice(hits, level (defender.getDefense() - defense_modifikator));
        System.out.println(saves + " Treffer wurden abgewehrt"); // DEBUG

        deaths = hits - saves;
        // Wenn die hits mehr betragen als Einheiten vorhanden sind, wird deaths auf Anzahl Einheiten reduziert
        if (deaths >= defender.getMen())
            deaths = defender.getMen();
        System.out.println(deaths + " " + defender.getName() + " sind gestorben"); // DEBUG

        // Animation abspielen
        game.getFightPanel().playAnimation(2, -1, hits, saves, deaths);
    }

    /**
     * Prueft, ob ein Soldier einen Bonus Angriff gegenueber einem anderen Soldier hat.
     * @param attacker Angreifer
     * @param defender Verteidiger
     * @return 1 : Bonus Angriff; 0: kein Bonus
     */
    private int checkAttackBonus(Unit attacker, Unit defender)
    {
        // Returns 1 when the attacker's bonus class matches the defender's type: class 1 against
        // types 1 to 3, class 2 against 3 and 4, class 3 against 5, class 4 against everything but
        // 6.
        int bonus_a = attacker.getBonus();
        int type_b = defender.getType();

        if (bonus_a == UnitPool.UNIT_BONUS_INFANTRY && (type_b == UnitPool.UNIT_TYPE_LIGHT_INFANTRY || type_b == UnitPool.UNIT_TYPE_HEAVY_INFANTRY || type_b == UnitPool.UNIT_TYPE_LIGHT_CAVALRY))
            return 1;
        if (bonus_a == UnitPool.UNIT_BONUS_CAVALRY && (type_b == UnitPool.UNIT_TYPE_LIGHT_CAVALRY || type_b == UnitPool.UNIT_TYPE_HEAVY_CAVALRY))
            return 1;
        if (bonus_a == UnitPool.UNIT_BONUS_RANGED_INFANTRY && type_b == UnitPool.UNIT_TYPE_RANGED_INFANTRY)
            return 1;
        if (bonus_a == UnitPool.UNIT_BONUS_ALL && type_b != UnitPool.UNIT_TYPE_ARTILLERY)
            return 1;

        return 0;
    }

    /**
     * Prueft, ob ein Soldier einen Bonus Verteidigungs gegenueber einem anderen Soldier hat.
     * @param defender Verteidiger
     * @param attacker Angreifer
     * @return 1 : Bonus Defense; 0: kein Bonus
     */
    private int checkDefenseBonus(Unit defender, Unit attacker)
    {
        // This is the same table as checkAttackBonus, except that bonus class 1 covers only types
        // 1 and 2.
        int bonus_a = defender.getBonus();
        int type_b = attacker.getType();

        if (bonus_a == UnitPool.UNIT_BONUS_INFANTRY && (type_b == UnitPool.UNIT_TYPE_LIGHT_INFANTRY || type_b == UnitPool.UNIT_TYPE_HEAVY_INFANTRY))
            return 1;
        if (bonus_a == UnitPool.UNIT_BONUS_CAVALRY && (type_b == UnitPool.UNIT_TYPE_LIGHT_CAVALRY || type_b == UnitPool.UNIT_TYPE_HEAVY_CAVALRY))
            return 1;
        if (bonus_a == UnitPool.UNIT_BONUS_RANGED_INFANTRY && type_b == UnitPool.UNIT_TYPE_RANGED_INFANTRY)
            return 1;
        if (bonus_a == UnitPool.UNIT_BONUS_ALL && type_b != UnitPool.UNIT_TYPE_ARTILLERY)
            return 1;

        return 0;
    }

    /**
     * Wuerfelmaschine. <br>
     * Diese Methode erstellt Zufallswurfzahlen von 1-6. Wenn die Wurfzahl >= level ist, <br>
     * dann ist die Wurfzahl ein Treffer und die Anzahl getroffener Einheiten wird um eins <br>
     * erhoeht. <br>
     * Am Ende wird die Anzahl Treffer zurueckgegeben.
     * @param count wie oft gewuerfelt werden soll
     * @param level ab wievielen Augen der Wurf Treffer erzielt.
     * @return Anzahl getroffener Treffer
     */
    private int dice (int count, int level)
    {
        // Each roll is 1 to 6 (Math.random() in [0,1) times 6, truncated, plus 1), so a roll hits
        // with chance (7 - level)/6; level 5 gives 2/6. A level of 1 or less always hits, and 7 or
        // more never does. A count of 0 or less returns 0.
        int treffer = 0;
        int temp = 0;
        for (int i=0; i<count; i++)
        {
            // Ausfuehrung gleichverteilter Zufallswurf und Ermittlung der Augenzahl
            temp = (int)(Math.random()*6) + 1;

            // Pruefen, ob der Wurf ein Treffer ist?
            if (temp >= level)
                treffer++;
        }
        return treffer;
    }

    /**
     * FightLevel Konvertierungsmethode. <br>
     * Hebt die Defense/Attack Level in die entsprechenen Wurfzahlwerte um. <br>
     * 1 -> 6 ; 2 -> 5 usw.
     * @param skill Fertigkeitswert soldier
     * @return Ermittelte Angriffswurfzahl
     */
    private int level (int skill)
    {
        int lvl=0;
        // Skills 1 and below share threshold 6, so an attack bonus against defense 0 still lets
        // saves fail, and skills 5 to 7 share 2. A skill above 7 leaves lvl at 0, which dice counts
        // as a hit on every roll.
        switch (Math.max(skill, 0))
        {
            case 0: lvl = 6; break;
            case 1: lvl = 6; break;
            case 2: lvl = 5; break;
            case 3: lvl = 4; break;
            case 4: lvl = 3; break;
            case 5: lvl = 2; break;
            case 6: lvl = 2; break;
            case 7: lvl = 2; break;
        }
        return lvl;
    }

    /**
     * Angreifende Unit. <br>
     * Return der Referenz auf die angreifende Unit.
     * @return Referenz auf angreifende Unit
     */
    public Unit getAttackerUnit()
    {
        return at;
    }

    /**
     * Verteidigende Unit. <br>
     * Return der Referenz auf die verteidigende Unit.
     * @return Referenz auf verteidigende Unit
     */
    public Unit getDefenderUnit()
    {
        return def;
    }

    /**
     * Setzt true := the ambush is activated.
     * @param flag true = Hinterhalt
     */
    public void setAmbush(boolean flag)
    {
        // start() reads this only for a non-ranged attack, and init() clears it, so set it after
        // init.
        ambush = flag;
    }

    /**
     * Return if ambush is true oder false.
     */
    public boolean getAmbush()
    {
        return ambush;
    }
}
