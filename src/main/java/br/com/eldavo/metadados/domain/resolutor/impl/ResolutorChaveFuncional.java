/*
 * Builds the list of functional-key entries for an entity in one of two ways. An object
 * implementing IChaveFuncional can supply its own list; otherwise the list comes from metadata. In
 * that case MetadadosBuilder gives the class's key attributes, Mirror calls each attribute's
 * getter, and the IConversorDeTipos turns each value into a string. The hierarchical variant
 * follows the parent relationship in the metadata and puts ancestors' entries before the object's
 * own. The inner metadata resolver is not static, so it uses the outer instance's Mirror,
 * converter and builder.
 */
package br.com.eldavo.metadados.domain.resolutor.impl;

import br.com.eldavo.metadados.domain.model.Metadados;
import br.com.eldavo.metadados.domain.model.MetadadosBuilder;
import br.com.eldavo.metadados.domain.model.MetadadosChaveFuncionalVO;
import br.com.eldavo.metadados.domain.resolutor.ChaveFuncionalVO;
import br.com.eldavo.metadados.domain.resolutor.IChaveFuncional;
import br.com.eldavo.metadados.domain.resolutor.IConversorDeTipos;
import br.com.eldavo.metadados.domain.resolutor.IResolutorChaveFuncional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.vidageek.mirror.dsl.Mirror;

import org.apache.commons.lang.Validate;

public class ResolutorChaveFuncional implements IResolutorChaveFuncional
{
   public class ResolutorChaveFuncionalMetadados
   {
      /**
       * Looks up metadata for the object's runtime class and delegates; a null object makes
       * Validate.notNull throw IllegalArgumentException.
       */
      public List<ChaveFuncionalVO> executar(Object pObjeto)
      {
         Validate.notNull(pObjeto);
         return executar(pObjeto, metadadosBuilder.getMetadadosDaClasse(pObjeto.getClass()));
      }

      public List<ChaveFuncionalVO> executar(Object pObjeto, Metadados pMetadados)
      {
         Validate.notNull(pObjeto);
         Validate.notNull(pMetadados);

         // Metadata for another class would name getters this object may not have, so a class-name
         // mismatch is rejected before any getter is called.
         if (!pMetadados.getNomeClasse().equals(pObjeto.getClass().getName()))
         {
            StringBuilder builder = new StringBuilder();
            builder.append("Objeto e Metadado devem ser da mesma classe: ");
            builder.append("\"").append(pMetadados.getNomeClasse()).append("\"");
            builder.append(" != ");
            builder.append("\"").append(pObjeto.getClass().getName()).append("\"");
            throw new IllegalArgumentException(builder.toString());
         }

         List<ChaveFuncionalVO> listChave = new ArrayList<ChaveFuncionalVO>();
         Map<String, MetadadosChaveFuncionalVO> dadosChaveFuncional = pMetadados.getDadosChaveFuncional();

         // Each map key is an attribute name whose getter is invoked. The value, converted to a
         // string (null stays null with the default converter), is paired with that attribute's
         // key metadata.
         for (Map.Entry<String, MetadadosChaveFuncionalVO> entry : dadosChaveFuncional.entrySet())
         {
            Object valor = mirror.on(pObjeto).invoke().getterFor(entry.getKey());
            listChave.add(new ChaveFuncionalVO(entry.getValue(), conversorDeTipos.converterParaString(valor)));
         }

         // Sorting uses ChaveFuncionalVO's natural ordering, so the map's iteration order does not
         // decide the result order.
         Collections.sort(listChave);

         return listChave;
      }
   }

   private final Mirror mirror = new Mirror();

   private final IConversorDeTipos conversorDeTipos;
   private final MetadadosBuilder metadadosBuilder = new MetadadosBuilder();

   /**
    * Construtor padrao cria um conversor padrao.
    */
   public ResolutorChaveFuncional()
   {
      this(new ConversorDeTiposPadrao());
   }

   /**
    * The converter is used only on the metadata path; objects that resolve their own key never
    * reach it.
    */
   public ResolutorChaveFuncional(IConversorDeTipos pConversorDeTipos)
   {
      this.conversorDeTipos = pConversorDeTipos;
   }

   private List<ChaveFuncionalVO> resolucaoPorMetadados(Object pObjeto, Metadados pMetadados)
   {
      return new ResolutorChaveFuncionalMetadados().executar(pObjeto, pMetadados);
   }

   private List<ChaveFuncionalVO> resolucaoPorObjeto(Object pObjeto)
   {
      IChaveFuncional chaveFuncional = (IChaveFuncional) pObjeto;
      return chaveFuncional.toChaveFuncional();
   }

   /*
    * (non-Javadoc)
    * @see
    * br.com.eldavo.metadados.domain.resolutor.IResolutorChaveFuncional#resolverChaveFuncional(java.lang.Object)
    */
   public List<ChaveFuncionalVO> resolverChaveFuncional(Object pObjeto)
   {
      return resolverChaveFuncional(pObjeto, false);
   }

   /**
    * When the flag is true, an object's own IChaveFuncional implementation is ignored and the key
    * always comes from metadata.
    */
   private List<ChaveFuncionalVO> resolverChaveFuncional(Object pObjeto, boolean pResolverChaveApenasPorMetadados)
   {
      Validate.notNull(pObjeto);

      List<ChaveFuncionalVO> listChave;

      // Verificando se a implementacao da interface IChaveFuncional tem precedencia.
      if (!pResolverChaveApenasPorMetadados && pObjeto instanceof IChaveFuncional)
      {
         listChave = resolucaoPorObjeto(pObjeto);
      }
      else
      {
         listChave = resolucaoPorMetadados(pObjeto, metadadosBuilder.getMetadadosDaClasse(pObjeto.getClass()));
      }

      return listChave;
   }

   public List<ChaveFuncionalVO> resolverChaveFuncionalApenasPorMetadados(Object pObjeto)
   {
      return resolverChaveFuncional(pObjeto, true);
   }

   /*
    * (non-Javadoc)
    * @see
    * br.com.eldavo.metadados.domain.resolutor.IResolutorChaveFuncional#resolverHierarquiaChaveFuncional(java.lang.Object)
    */
   public List<ChaveFuncionalVO> resolverHierarquiaChaveFuncional(Object pObjeto)
   {
      return resolverHierarquiaChaveFuncional(pObjeto, false);
   }

   /**
    * Recursion runs parent first, so for grandparent, parent and child the list holds grandparent
    * entries, then parent, then child. A level built from metadata is sorted on its own, not
    * together with the whole list. A parent getter that returns null fails the null check in the
    * recursive call.
    */
   private List<ChaveFuncionalVO> resolverHierarquiaChaveFuncional(Object pObjeto, boolean pResolverApenasPorMetadados)
   {
      Validate.notNull(pObjeto);
      List<ChaveFuncionalVO> listChave = new ArrayList<ChaveFuncionalVO>();

      // Fetched once and reused both for the parent lookup and for the metadata resolution below.
      Metadados metadados = metadadosBuilder.getMetadadosDaClasse(pObjeto.getClass());

      // Primeiro resolvendo a chave do pai
      if (metadados.temPai())
      {
         String nomeAtributoPaiFk = metadados.getDadosRelacionamentoPai().getNomeAtributoPaiFk();
         Object objPai = mirror.on(pObjeto).invoke().getterFor(nomeAtributoPaiFk);
         // The flag is passed down so every level of the hierarchy uses the same resolution
         // strategy.
         listChave.addAll(resolverHierarquiaChaveFuncional(objPai, pResolverApenasPorMetadados));
      }

      // Verificando se a implementacao da interface IChaveFuncional tem precedencia.
      if (!pResolverApenasPorMetadados && pObjeto instanceof IChaveFuncional)
      {
         listChave.addAll(resolucaoPorObjeto(pObjeto));
      }
      else
      {
         listChave.addAll(resolucaoPorMetadados(pObjeto, metadados));
      }

      return listChave;
   }

}
