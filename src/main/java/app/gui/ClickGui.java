package app.gui;

import app.client.LauncherManager;
import app.model.ColorScheme;
import app.overlay.Module;
import app.text.LocaleStrings;

import com.eclipsesource.json.JsonObject;

import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

public class ClickGui extends Screen
{
  private static ArrayList panels = new ArrayList();
  private Panel draggedPanel = null;
  private int dragOffsetX;
  private int dragOffsetY;
  private Module selectedModule = null;
  private long holdTicks = 0L;
  private boolean waitingForKey = false;
  private int settingsY = 0;
  
  private static ClickGui instance = new ClickGui();
  private boolean refreshPending;
  private ArrayList languages = new ArrayList();
  
  public ClickGui()
  {
    instance = this;
  }
  
  public static ClickGui getInstance()
  {
    return instance;
  }
  
  @Override
  public void initGui()
  {
    panels.clear();
    this.languages.clear();
    JsonObject config = LauncherManager.getInstance().getConfig();
    JsonObject settings = null;
    if (config.get(LocaleStrings.getInstance().translate("MDI1OGFjOWZmNTQyYzM5N2U1Y2VjZTllNmM4ZjQ1YzM1NzA5")) == null) {
      settings = new JsonObject();
      config.set(LocaleStrings.getInstance().translate("MDI1OGFjOWZmNTQyYzM5N2U1Y2VjZTllNmM4ZjQ1YzM1NzA5"), settings);
    } else {
      settings = config.get(LocaleStrings.getInstance().translate("MDI1OGFjOWZmNTQyYzM5N2U1Y2VjZTllNmM4ZjQ1YzM1NzA5")).asObject();
    }
    ArrayList modules = new ArrayList();
    modules.add(Module.tab1Module1());
    modules.add(Module.tab1Module2());
    modules.add(Module.tab1Module3());
    modules.add(Module.tab1Module4());
    modules.add(Module.tab1Module5());
    modules.add(Module.tab1Module6());
    modules.add(Module.tab1Module7());
    panels.add(new Panel(this, 1, Math.min(settings.getInt(LocaleStrings.getInstance().translate("MDI3ZDEzZTFiOTVkZDVmMzA4ZDUwMGY3NWNiMGFhYmY0NjE1M2Y1ZGQ4"), 227), this.width - 80), Math.min(settings.getInt(LocaleStrings.getInstance().translate("NTRiODYzMTE2NjhiYjRhNTY2M2Y1Y2U0OTdmZmYyYjIzMTI3NmQ1M2Ux"), 18), this.height - 25), LocaleStrings.getInstance().translate("YjAwYTllMzc1OWIyMGEzMTMyN2VkZTU5M2M3Y2JiZjFmZDcyNjhmYjdk"), modules));
    


    modules = new ArrayList();
    modules.add(Module.tab2Module1());
    modules.add(Module.tab2Module2());
    modules.add(Module.tab2Module3());
    modules.add(Module.tab2Module4());
    modules.add(Module.tab2Module5());
    panels.add(new Panel(this, 2, Math.min(settings.getInt(LocaleStrings.getInstance().translate("NjJmZDk2YTI2ZTVjNTE3YjZiYjQ3YzVkNzUxZDIzODQ3YWVlNGZkYTlj"), 3), this.width - 80), Math.min(settings.getInt(LocaleStrings.getInstance().translate("ZWI0ZDUzMDdiYTE4ODMyMGVmMTk2ZmU1MGM5MGQ4NzlhYTA0MzNi"), 18), this.height - 25), LocaleStrings.getInstance().translate("OTI1Y2EwYTQ5ODQ3YzQ5YWQwMWM4ODZlYWQwZjE1MTIwMDk4MDAz"), modules));
    

    modules = new ArrayList();
    modules.add(Module.tab3Module1());
    modules.add(Module.tab3Module2());
    modules.add(Module.tab3Module3());
    panels.add(new Panel(this, 3, Math.min(settings.getInt(LocaleStrings.getInstance().translate("MDdlNmJlZTVmNTk1OTE3OTEyMzU5YzU2YTU3ZmE2NTkzMDkxNjg4NjM5Yjcw"), 115), this.width - 80), Math.min(settings.getInt(LocaleStrings.getInstance().translate("OTViM2M4NWFkZTUwNDFjYzVkNWE2MmVkMzg5Y2EyMGY2"), 18), this.height - 25), LocaleStrings.getInstance().translate("OWI5MTQ1OTMzYmNmZWMwODhmY2UzODk1MDgyNDlhYTY5"), modules));
    

    modules = new ArrayList();
    modules.add(Module.tab4Module1());
    modules.add(Module.tab4Module2());
    modules.add(Module.tab4Module3());
    panels.add(new Panel(this, 4, Math.min(settings.getInt(LocaleStrings.getInstance().translate("ZjJkM2RlMjhjNTk4YzY0MWYxMzk4ZDI5NjgyYmMwMzNmM2NhNzgzODYxNGU5"), 339), this.width - 80), Math.min(settings.getInt(LocaleStrings.getInstance().translate("YmRjOWRjZDFjMDZjNDk4NDM5N2NmMDdmNjZiOWI2OWNmMWJh"), 18), this.height - 25), LocaleStrings.getInstance().translate("OTY1NWU1ZmQyM2Q3M2MwMDRjNjJlZWRhMzI4YThmYzkzNDk4Y2U4ZGEz"), modules));
    

    modules = new ArrayList();
    modules.add(Module.tab5Module1());
    modules.add(Module.tab5Module2());
    modules.add(Module.tab5Module3());
    modules.add(Module.tab5Module4());
    modules.add(Module.tab5Module5());
    modules.add(Module.tab5Module6());
    modules.add(Module.tab5Module7());
    modules.add(Module.tab5Module8());
    panels.add(new Panel(this, 5, Math.min(settings.getInt(LocaleStrings.getInstance().translate("YmNjZDZiYzI1MWRjMDkxZjI1ZTdmZThkZjY1YjA2Yjg3"), 451), this.width - 80), Math.min(settings.getInt(LocaleStrings.getInstance().translate("ZDdkNjI3YzdkOTUzOWYxNjQ3ZWQ5ZmZhZTkyMmNjZWNjYzczZDc2ODcx"), 18), this.height - 25), LocaleStrings.getInstance().translate("OWUxMTE1ZDJkZDBmZmZlOGE2MzgwOGE3NmY4Zjg4ODQ4MThj"), modules));
    


    this.languages.add("en");
    this.languages.add("fr");
  }
  
  @Override
  public void keyTyped(char typedChar, int keyCode)
  {
    if (this.waitingForKey)
    {
      // Escape clears the binding
      if (keyCode == Keyboard.KEY_ESCAPE)
      {
        this.selectedModule.setKeyCode(0);
        this.waitingForKey = false;
      }
      else
      {
        this.selectedModule.setKeyCode(keyCode);
        this.waitingForKey = false;
      }
    }
    else if ((this.selectedModule != null) && (keyCode == Keyboard.KEY_ESCAPE))
    {
      this.selectedModule = null;
    }
    else
    {
      super.keyTyped(typedChar, keyCode);
    }
  }
  
  public boolean canClose()
  {
    return false;
  }
  
  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    drawBackground();
    
    ColorScheme colors = LauncherManager.getInstance().getRemoteConfig();
    if (this.selectedModule == null)
    {
      for (Panel panel : (ArrayList<Panel>)panels)
      {
        drawRect(panel.getX(), panel.getY(), panel.getX() + 110, panel.getY() + 25 + panel.getModules().size() * 15, -1072689136, -804253680);
        drawRect(panel.getX(), panel.getY(), panel.getX() + 110, panel.getY() + 20, colors.getColor().getRGB(), colors.getDarker().getRGB());
        drawString("§l" + panel.getTitle(), panel.getX() + 5, panel.getY() + 5, -1);
        
        int moduleIndex = 0;
        for (Module module : (ArrayList<Module>)panel.getModules())
        {
          drawString(module.getName(), panel.getX() + 5, panel.getY() + 25 + 15 * moduleIndex, module.isEnabled() ? colors.getColor().getRGB() : -1);
          drawString("➽", panel.getX() + 100, panel.getY() + 25 + 15 * moduleIndex, colors.getColor().getRGB());
          moduleIndex++;
        }
      }
      this.refreshPending = true;
      
      drawTitle(LocaleStrings.getInstance().translate("OWU4Yjg2ZjRhOWY0ZjkyNjljNTViZWZiNWQ4YjNjN2MxYWJjZDgw"));
      
      int languageIndex = 0;
      for (String language : (ArrayList<String>)this.languages)
      {
        int color = -1072689136;
        if (LauncherManager.getInstance().getLanguage().equals(language))
        {
          color = -2138272628;
        }
        drawRect(this.width - 20 * this.languages.size() + 20 * languageIndex, 0, this.width - 20 * this.languages.size() + 20 * languageIndex + 20, 17, color, color);
        drawTexturedRect(this.width - 20 * this.languages.size() + 20 * languageIndex - 6, -7, 32 * languageIndex, 0, 32, 32);
        languageIndex++;
      }
    }
    else
    {
      this.holdTicks += 1L;
      
      int settingsWidth = 300;
      drawRect(this.width / 2 - settingsWidth / 2, 20, this.width / 2 + settingsWidth / 2, this.height - 20, -1072689136, -804253680);
      drawRect(this.width / 2 - settingsWidth / 2, 20, this.width / 2 + settingsWidth / 2, 40, colors.getColor().getRGB(), colors.getDarker().getRGB());
      drawString("§l" + this.selectedModule.getName(), this.width / 2 - settingsWidth / 2 + 5, 25, -1);
      
      int settingsX = this.width / 2 - settingsWidth / 2;
      this.settingsY = 25;
      this.settingsY += this.selectedModule.drawSettings(this, settingsX, 50, this.refreshPending);
      this.refreshPending = false;
      if (this.selectedModule.isBindable())
      {
        drawString(LocaleStrings.getInstance().translate("MTUwZTMwMzU5MDA3ZjQxZWM5MGQ2NjI4MDE4MTZlZGFjMDU0NTAw"), settingsX + 5, this.settingsY + 25, -1);
        drawRect(settingsX + 110, this.settingsY + 20, settingsX + 280, this.settingsY + 40, -1072689136, -804253680);
        // key codes from 1000 up stand for mouse buttons
        drawString(this.waitingForKey ? LocaleStrings.getInstance().translate("OWM3MjEwYTEzN2I0Njk5NzAzZWEwZWQxNjE4YzY5M2JjOGZiNzNlNzk3MjJl") : this.selectedModule.getKeyCode() == 0 ? LocaleStrings.getInstance().translate("YzczZmUwMTYyZTM5ZDcwY2UzNTM5YzEwOTZiZjJjOWJkZDA3NDJhYjliNDcy") : this.selectedModule.getKeyCode() < 1000 ? Keyboard.getKeyName(this.selectedModule.getKeyCode()) : LocaleStrings.getInstance().translate("MmE5OGEwNWRkOTJkMzM0OTVlYzRiNDc1ZTI3MjJlZGFiYTc0ZWIwNjIw") + (this.selectedModule.getKeyCode() - 1000), settingsX + 115, this.settingsY + 25, -1);
      }
    }
  }
  
  @Override
  public void mouseClicked(int mouseX, int mouseY, int button)
  {
    if (this.selectedModule == null)
    {
      for (Panel panel : (ArrayList<Panel>)panels)
      {
        if ((button == 0) && (mouseX >= panel.getX() - 5) && (mouseX <= panel.getX() + 110) && (mouseY >= panel.getY() - 5) && (mouseY <= panel.getY() + 15))
        {
          this.draggedPanel = panel;
          this.dragOffsetX = (panel.getX() - mouseX);
          this.dragOffsetY = (panel.getY() - mouseY);
          break;
        }
        if ((mouseX >= panel.getX() - 5) && (mouseX <= panel.getX() + 110))
        {
          int moduleIndex = 0;
          for (Module module : (ArrayList<Module>)panel.getModules())
          {
            drawString((module.isEnabled() ? "§a" : "") + module.getName(), panel.getX() + 5, panel.getY() + 25 + 15 * moduleIndex, -1);
            if ((mouseY >= panel.getY() + 25 + 15 * moduleIndex - 3) && (mouseY <= panel.getY() + 25 + 15 * moduleIndex + 15 - 3))
            {
              if (button == 0)
              {
                if (mouseX <= panel.getX() + 90)
                {
                  module.toggle();
                  break;
                }
                this.selectedModule = module;
                this.holdTicks = 0L;
                
                break;
              }
              if (button != 1) {
                break;
              }
              this.selectedModule = module;
              this.holdTicks = 0L;
              
              break;
            }
            moduleIndex++;
          }
        }
      }
      int languageIndex = 0;
      for (String language : (ArrayList<String>)this.languages)
      {
        if ((mouseY <= 17) && (!LauncherManager.getInstance().getLanguage().equals(language)) && (mouseX >= this.width - 20 * this.languages.size() + 20 * languageIndex) && (mouseX <= this.width - 20 * this.languages.size() + 20 * languageIndex + 20))
        {
          LauncherManager.getInstance().setLanguage(language);
          LocaleStrings.getInstance().setLocale(language);
          LauncherManager.getInstance().saveConfig();
        }
        languageIndex++;
      }
    }
    else
    {
      int settingsWidth = 300;
      if ((mouseX >= this.width / 2 - settingsWidth / 2) && (mouseX <= this.width / 2 + settingsWidth / 2))
      {
        if (this.waitingForKey)
        {
          this.selectedModule.setKeyCode(button + 1000);
          this.waitingForKey = false;
        }
        else
        {
          int settingsX = this.width / 2 - settingsWidth / 2;
          if ((mouseX <= settingsX + 110) || (mouseX >= settingsX + 280) || (mouseY <= this.settingsY + 20) || (mouseY >= this.settingsY + 40))
          {
            if (this.holdTicks > 1L) {
              this.selectedModule.mouseClicked(mouseX, mouseY, button);
            }
          }
          else if (this.selectedModule.isBindable()) {
            this.waitingForKey = true;
          }
        }
      }
      else
      {
        this.selectedModule = null;
        this.waitingForKey = false;
      }
    }
  }
  
  @Override
  public void mouseClickMove(int mouseX, int mouseY, int button, long timeSinceLastClick)
  {
    if (this.draggedPanel != null)
    {
      this.draggedPanel.setX(mouseX + this.dragOffsetX);
      this.draggedPanel.setY(mouseY + this.dragOffsetY);
    }
    else if ((this.selectedModule != null) && (this.holdTicks > 1L))
    {
      this.selectedModule.mouseDragged(mouseX, mouseY, button, timeSinceLastClick);
    }
  }
  
  @Override
  public void mouseReleased(int mouseX, int mouseY, int button)
  {
    if (button == 0) {
      if (this.draggedPanel != null)
      {
        JsonObject config = LauncherManager.getInstance().getConfig();
        JsonObject settings = null;
        if (config.get(LocaleStrings.getInstance().translate("MDI1OGFjOWZmNTQyYzM5N2U1Y2VjZTllNmM4ZjQ1YzM1NzA5")) == null)
        {
          settings = new JsonObject();
        }
        else
        {
          settings = config.get(LocaleStrings.getInstance().translate("MDI1OGFjOWZmNTQyYzM5N2U1Y2VjZTllNmM4ZjQ1YzM1NzA5")).asObject();
        }
        settings.set("tab" + this.draggedPanel.getIndex() + "x", this.draggedPanel.getX());
        settings.set("tab" + this.draggedPanel.getIndex() + "y", this.draggedPanel.getY());
        
        config.set(LocaleStrings.getInstance().translate("MDI1OGFjOWZmNTQyYzM5N2U1Y2VjZTllNmM4ZjQ1YzM1NzA5"), settings);
        LauncherManager.getInstance().saveConfig();
        this.draggedPanel = null;
      }
      else if ((this.selectedModule != null) && (this.holdTicks > 1L))
      {
        this.selectedModule.mouseReleased(mouseX, mouseY, button);
      }
    }
  }
  
  public void setSelectedModule(Module module)
  {
    this.selectedModule = module;
    this.holdTicks = 0L;
  }
}
