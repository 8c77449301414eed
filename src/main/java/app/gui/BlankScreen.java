package app.gui;

public class BlankScreen
  extends Screen
{
}
