/*
 * Checks what MetadadosBuilder reads from annotations: the id attribute, the table name, the
 * entity label, the functional-key labels and the parent relationship. It uses Pedido, ItemPedido
 * and nested classes that place the annotations in other ways. A label comes from the annotation,
 * then from the MD_ROTULOS cache, and otherwise falls back to a name derived from the class.
 */
package br.com.eldavo.metadados.domain.model;

import br.com.eldavo.framework.md.cache.CacheManager;
import br.com.eldavo.framework.md.cache.CacheManager.TipoCache;
import br.com.eldavo.metadados.domain.annotation.AtributoRelacionamentoPai;
import br.com.eldavo.metadados.domain.annotation.ChaveFuncional;
import br.com.eldavo.metadados.domain.annotation.EntidadeModeloDados;
import br.com.eldavo.metadados.domain.annotation.RelacionamentoFilho;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.junit.Assert;
import org.junit.Test;

public class MetadadosBuilderTest {

    @Entity(name = "TAB_ID_GETTER")
    public static class IdNoGetter {
        private Long codigo;

        @Id
        public Long getCodigo() {
            return codigo;
        }
    }

    @EntidadeModeloDados(classePai = Pedido.class)
    public static class PaiPorGetter {
        private Pedido pedido;

        @ManyToOne
        public Pedido getPedido() {
            return pedido;
        }
    }

    @EntidadeModeloDados(classePai = Pedido.class)
    public static class PaiPorId {
        @AtributoRelacionamentoPai
        private Long idPedido;
    }

    /**
     * Used only to check that the RelacionamentoFilho annotation survives at runtime with its
     * ordem.
     */
    public static class PedidoComItens {
        @RelacionamentoFilho(ordem = 1)
        private List<ItemPedido> itens;
    }

    /**
     * Its annotations carry no labels, so both labels must come from the cache entries that
     * testRotulos seeds.
     */
    @EntidadeModeloDados
    public static class RotuloEmCache {
        @ChaveFuncional(ordem = 0)
        private String nome;
    }

    @Test
    public void testGetMetadadosDaClasse() {
        Metadados pedido = new MetadadosBuilder().getMetadadosDaClasse(Pedido.class);
        Assert.assertEquals("id", pedido.getNomeAtributoId());
        Assert.assertEquals("MD_PEDIDO", pedido.getNomeTabela());
        Assert.assertEquals("Pedido", pedido.getRotuloEntidade());
        Assert.assertEquals("Numero", pedido.getDadosChaveFuncional().get("numero").getRotulo());
        // valor has no rotulo in its annotation and none in the cache, so its label falls back to
        // the class name plus "." plus the field name.
        Assert.assertEquals(Pedido.class.getName() + ".valor", pedido.getDadosChaveFuncional().get("valor").getRotulo());
        // mesmoValorQue compares by value against a separately built VO with the same name, type,
        // label and order 1.
        Assert.assertTrue(pedido.getDadosChaveFuncional().get("numero").mesmoValorQue(
                new MetadadosChaveFuncionalVO("numero", Long.class, "Numero", 1, null)));
        Assert.assertFalse(pedido.temPai());

        // The String overload loads the class by name. The parent metadata built along the way
        // equals the Pedido metadata built above.
        Metadados item = new MetadadosBuilder().getMetadadosDaClasse(ItemPedido.class.getName());
        Assert.assertEquals("pedido", item.getDadosRelacionamentoPai().getNomeAtributoPaiFk());
        Assert.assertFalse(item.getDadosRelacionamentoPai().isRelacionamentoPorId());
        Assert.assertEquals(pedido, item.getMetadadosPai());
    }

    @Test
    public void testIdETabela() {
        Metadados idNoGetter = new MetadadosBuilder().getMetadadosDaClasse(IdNoGetter.class);
        Assert.assertEquals("codigo", idNoGetter.getNomeAtributoId());
        Assert.assertEquals("TAB_ID_GETTER", idNoGetter.getNomeTabela());
        Assert.assertEquals("ItemPedido", new MetadadosBuilder().getMetadadosDaClasse(ItemPedido.class).getNomeTabela());
    }

    @Test
    public void testRotulos() {
        // Cache key formats: the class name plus "." plus the field for a key label, and the bare
        // class name for the entity label.
        CacheManager.getInstance().adicionar(TipoCache.MD_ROTULOS, RotuloEmCache.class.getName() + ".nome", "Nome");
        CacheManager.getInstance().adicionar(TipoCache.MD_ROTULOS, RotuloEmCache.class.getName(), "Rotulo em cache");
        Metadados metadados = new MetadadosBuilder().getMetadadosDaClasse(RotuloEmCache.class);
        Assert.assertEquals("Nome", metadados.getDadosChaveFuncional().get("nome").getRotulo());
        Assert.assertEquals("Rotulo em cache", metadados.getRotuloEntidade());
        // Cache entries for another class leave ItemPedido's label on the simple-name fallback.
        Assert.assertEquals("ItemPedido", new MetadadosBuilder().getMetadadosDaClasse(ItemPedido.class).getRotuloEntidade());
    }

    @Test
    public void testRelacionamentoPai() throws Exception {
        Assert.assertEquals("pedido", new MetadadosBuilder().getMetadadosDaClasse(PaiPorGetter.class)
                .getDadosRelacionamentoPai().getNomeAtributoPaiFk());
        MetadadosRelacionamentoPaiVO porId = new MetadadosBuilder().getMetadadosDaClasse(PaiPorId.class).getDadosRelacionamentoPai();
        Assert.assertEquals("idPedido", porId.getNomeAtributoPaiFk());
        Assert.assertTrue(porId.isRelacionamentoPorId());
        Assert.assertEquals(Pedido.class, porId.getClasse());
        Assert.assertEquals(1, PedidoComItens.class.getDeclaredField("itens").getAnnotation(RelacionamentoFilho.class).ordem());
    }

    @Test(expected = IllegalArgumentException.class)
    public void testClasseInexistente() {
        // An unknown class name is reported as IllegalArgumentException.
        new MetadadosBuilder().getMetadadosDaClasse("br.com.eldavo.Inexistente");
    }
}
