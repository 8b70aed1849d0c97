package gartalor;

import java.util.ArrayList;
import java.util.ListIterator;

/** Repraesentiert eine Gruppe von GUIButtons
 */
public class GUIButtonGroup
{
    /**
     * Holds GUIButton objects in insertion order. List order decides which button the selection
     * lookups find first and which one setNextSelectedButton takes next.
     */
    private ArrayList button_group;

    /** Konstruiert ein GUIButtonGroup-Objekt
     */
    public GUIButtonGroup()
    {
        button_group = new ArrayList();
    }

    /** Konstruiert ein GUIButtonGroup-Objekt
     * @param size Groesse des ArrayList
     */
    public GUIButtonGroup(int size)
    {
        button_group = new ArrayList(size);
    }

    /** Bestimmt die Sichtbarkeit aller Buttons dieser Liste.
     * @param bool true = visible
     */
    public void setVisible(boolean bool)
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton button = (GUIButton)it.next();
            button.setVisible(bool);
        }
    }

    /** Bestimmt die Aktivität aller Buttons dieser Liste.
     * Aktiv muss nicht unbedingt sichtbar bedeuten.
     * @param bool true = aktiv
     */
    public void setActive(boolean bool)
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton button = (GUIButton)it.next();
            button.setActive(bool);
        }
    }

    /** Fuegt einen neuen Button der ButtonGroup hinzu.
     * @param button Add Button
     */
    public void addButton(GUIButton button)
    {
        button_group.add(button);
        // Sets the back reference, so a button added to a second group points only to the last
        // one. Duplicates are not checked.
        button.setGroup(this); // Button bekommt diese Gruppe zurueckgeliefert
    }

    /** Bestimmt, welcher Button selektiert werden soll.
     * Der aktuell selektierte Button wird dabei deselektiert.
     * @param button Der Button, der selektiert werden soll.
     */
    public void setSelectedButton(GUIButton button)
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton b = (GUIButton)it.next();
            if (b.isSelected())
                b.setSelected(false);
        }
        // The button is selected even if it does not belong to this group.
        button.setSelected(true);
    }

    /** Bestimmt, welcher Button mittels der Button ID selektiert werden soll.
     * Der aktuell selektierte Button wird dabei auch deselektiert.
     * @param id Button ID des Buttons, der selektiert werden soll.
     * @see GUIButton#setButtonID(int)
     */
    public void setSelectedButton(int id)
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton b = (GUIButton)it.next();
            if (b.isSelected())
                b.setSelected(false);
            // Deselecting and matching happen in one pass: every button with this id ends up
            // selected, and if none matches the group has no selection.
            if (b.getButtonID() == id)
                b.setSelected(true);
        }
    }

    /** Bestimmt, welcher Button mittels der Ressourcen ID selektiert werden soll.
     * @param resource_id_plain Ressourcen ID des plainen Buttons, der selektiert werden soll.
     */
    public void setSelectedButton(String resource_id_plain)
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton b = (GUIButton)it.next();
            if (b.isSelected())
                b.setSelected(false);
            System.out.println("button: " + b.getResourceIDPlain()); // DEBUG
            System.out.println("vergleich: " + resource_id_plain); // DEBUG
            // As with the id variant, every button with this plain resource id is selected, and if
            // none matches the group has no selection.
            if (b.getResourceIDPlain().equals(resource_id_plain))
                b.setSelected(true);
        }
    }

    /** Markiert den naechsten aktiven Button in der Liste als den selektierten Button.
     */
    public void setNextSelectedButton()
    {
        // The walk starts after the current selection and wraps round to the start of the list.
        // The first active button found becomes the only selected one.
        int selected = getSelectedButtonIndex();
        for (int i=1; i<=button_group.size(); i++)
        {
            GUIButton button = (GUIButton)button_group.get((selected + i) % button_group.size());
            if (button.isActive())
            {
                setSelectedButton(button);
                break;
            }
        }
    }

    /** Gibt den selektierten Button innerhalb dieser ButtonGroup zurueck.
     * Wenn kein Button selektiert ist, wird null zurueckgegeben.
     * @return Den selektierten Button
     */
    public GUIButton getSelectedButton()
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton button = (GUIButton)it.next();
            if (button.isSelected())
                return button;
        }
        // When several buttons are selected, the first in list order is returned.
        return null;
    }

    /** Returns Button ID of the selected Button.
     * Wenn kein Button selektiert ist, wird 0 zurueckgegeben.
     * @return int Button ID
     */
    public int getSelectedButtonID()
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton button = (GUIButton)it.next();
            if (button.isSelected())
                return button.getButtonID();
        }
        // A selected button whose id is 0 gives the same result as no selection.
        return 0;
    }

    /** Returns index of the selected button. Returns -1 if no button is selected.
     */
    public int getSelectedButtonIndex()
    {
        for (int i=0; i<button_group.size(); i++)
        {
            GUIButton button = (GUIButton) button_group.get(i);
            if (button.isSelected())
                return i;
        }
        return -1;
    }

    /** The index of this button. Return -1 if not in list
     */
    public int getButtonIndex(GUIButton search_button)
    {
        for (int i=0; i<button_group.size(); i++)
        {
            GUIButton button = (GUIButton) button_group.get(i);
            // Compares references, not equals().
            if (button == search_button)
                return i;
        }
        return -1;
    }

    /** Returns the button at this index
     */
    public GUIButton getButton(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside 0 to size - 1.
        return (GUIButton) button_group.get(index);
    }

    /** Returns the button with the searched res-id
     */
    public GUIButton getButton(String resource_id_plain)
    {
        ListIterator it = button_group.listIterator();
        while (it.hasNext())
        {
            GUIButton button = (GUIButton)it.next();
            if (button.getResourceIDPlain().equals(resource_id_plain))
                return button;
        }
        return null;
    }

    /** Gibt die Anzahl Buttons dieser Gruppe als Integer zurueck
     * @return Integer buttoncount
     */
    public int getButtonCount()
    {
        return button_group.size();
    }
}
