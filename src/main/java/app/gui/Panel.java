package app.gui;

import java.util.ArrayList;

class Panel
{
  private int index;
  private int x;
  private int y;
  private String title;
  private ArrayList modules;
  final ClickGui owner;
  
  public Panel(ClickGui owner, int index, int x, int y, String title, ArrayList modules)
  {
    this.owner = owner;
    this.index = index;
    this.x = x;
    this.y = y;
    this.title = title;
    this.modules = modules;
  }
  
  public int getX()
  {
    return x;
  }
  
  public int getY()
  {
    return y;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  public ArrayList getModules()
  {
    return modules;
  }
  
  public int getIndex()
  {
    return index;
  }
  
  public void setX(int x)
  {
    this.x = x;
  }
  
  public void setY(int y)
  {
    this.y = y;
  }
}
