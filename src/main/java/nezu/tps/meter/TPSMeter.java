/*
 * Shows the server's average ticks per second, colored by health band, to a player who interacts
 * while holding this module's item, with a cooldown limiting repeats. Enabling fetches the
 * Essentials plugin for its timer and registers the click handler, whose checks run inside
 * AnvilAPI.async.
 */
package nezu.tps.meter;

import com.earth2me.essentials.Essentials;

import nezu.anvils.AnvilAPI;
import nezu.item.ItemModule;
import nezu.item.Items;
import nezu.item.cooldowns.CooldownSystem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class TPSMeter extends ItemModule{

    Essentials ess;
    
    @Override
    public void onEnbale() {
        // Must be set before any click arrives, since the handler reads this field's timer.
        ess = Essentials.getPlugin(Essentials.class);
        Bukkit.getPluginManager().registerEvents(this, Items.getInstance());
    }

    @EventHandler
    public void onClick(PlayerInteractEvent e){
        AnvilAPI.async(() -> {

            Player p = e.getPlayer();
            ItemStack item = p.getInventory().getItemInMainHand();
            if(item == null) return;
            if(!isItem(item)) return;
            // The entry stored below makes later clicks return here until it lapses.
            if(CooldownSystem.contains(p, this)) return;

            double tps = ess.getTimer().getAverageTPS();
            p.sendMessage("TPS: " + getTpsColor(tps) + String.format("%.2f", tps));

            CooldownSystem.put(p, this, 500L);

        });
    }




    /**
     * Thresholds are inclusive lower bounds: 19.2 gives green, 16.5 yellow, 14.9 red.
     */
    public String getTpsColor(double tps){
        if(tps >= 18) return ChatColor.GREEN.toString();
        if(tps >= 15) return ChatColor.YELLOW.toString();

        return ChatColor.RED.toString();
    }

}
