/*
 * Serves two roles. As a daily reading it carries all, color, love, money, work, summary and
 * number, filled by JsonParser. As a list entry it carries label and index, shown by
 * ConstellationAdapter.
 */
package app.model;

public class FortuneInfo {
    public String all;
    public String color;
    public String love;
    public String money;
    public String work;


    public String label;

    /**
     * Passed to ImageView.setImageResource, so it must be a drawable resource id.
     */
    public int index;

    public FortuneInfo(){}

    /**
     * Creates a list entry only; the reading fields stay null and number stays 0.
     */
    public FortuneInfo(String label,int index){
        this.label = label;
        this.index = index;
    }

    public String getAll() {
        return all;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLabel() {
        return label;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getNumber() {
        return number;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public int getIndex() {
        return index;
    }

    public String getSummary() {
        return summary;
    }

    public String getWork() {
        return work;
    }

    /**
     * Declared after the accessors that use them, which Java allows for fields.
     */
    public String summary;
    public int number;
}
